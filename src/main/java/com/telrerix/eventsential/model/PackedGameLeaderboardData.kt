package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.GameLeaderboardConfiguration
import com.telrerix.eventsential.greendao.GameLeaderboardRanking
import com.telrerix.eventsential.greendao.GameLeaderboardUserScores

/**
 * Value object which holds a page of [GameLeaderboardRanking] instances along with some other data.
 */
class PackedGameLeaderboardData(
    var config: GameLeaderboardConfiguration,
    var userScores: GameLeaderboardUserScores?,
    var ranking: List<GameLeaderboardRanking>
)
