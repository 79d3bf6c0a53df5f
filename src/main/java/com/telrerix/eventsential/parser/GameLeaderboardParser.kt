/*
 * Streams a game leaderboard response into a PackedGameLeaderboardData holding three parts: the
 * scoring configuration, the current user's scores and the ranked list of leaders. readJsonStream
 * dispatches each root key to readConfig, readUserScores or readLeaders, each of which consumes
 * exactly the value it was handed so the root loop can go on with the next key. Every level uses
 * the same pattern: case-insensitive key match, JSON null consumed and ignored, unknown keys
 * logged through Timber and skipped. Missing parts fall back differently: configuration to a
 * default-constructed object, userScores to null, leaders to an empty list.
 */
package com.telrerix.eventsential.parser

import android.util.JsonReader
import android.util.JsonToken

import com.telrerix.eventsential.greendao.GameLeaderboardConfiguration
import com.telrerix.eventsential.greendao.GameLeaderboardRanking
import com.telrerix.eventsential.greendao.GameLeaderboardUserScores
import com.telrerix.eventsential.model.PackedGameLeaderboardData
import com.telrerix.eventsential.util.Tools

import java.io.IOException
import java.util.Date

import timber.log.Timber

class GameLeaderboardParser {
    @Throws(IOException::class)
    fun readJsonStream(reader: JsonReader): PackedGameLeaderboardData {
        // Starts as a default instance so callers get a non-null configuration even when the key
        // is absent or null.
        var configuration = GameLeaderboardConfiguration()
        // Stays null when userScores is missing or null, so callers must handle a leaderboard
        // without the current user's scores.
        var userScores: GameLeaderboardUserScores? = null
        var leaderboard: MutableList<GameLeaderboardRanking> = ArrayList<GameLeaderboardRanking>()

        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // Consuming the null keeps the reader in step; the part keeps its initial value above.
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            if (name.equals("configuration", ignoreCase = true))
                configuration = readConfig(reader)
            else if (name.equals("userScores", ignoreCase = true))
                userScores = readUserScores(reader)
            else if (name.equals("leaders", ignoreCase = true))
                leaderboard = readLeaders(reader)
            else {
                Timber.w("Unrecognized key '" + name + "' in root element; skipping")
                reader.skipValue()
            }
        }
        reader.endObject()

        return PackedGameLeaderboardData(configuration, userScores, leaderboard)
    }

    @Throws(IOException::class)
    private fun readConfig(reader: JsonReader): GameLeaderboardConfiguration {
        val config = GameLeaderboardConfiguration()

        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            if (key.equals("includeTimelineLike", ignoreCase = true))
                // nextBoolean needs a real JSON boolean; a quoted "true" makes JsonReader throw
                // IllegalStateException, which is not caught here.
                config.includeTimelineLike = reader.nextBoolean()
            else if (key.equals("pointsPerTimelineLike", ignoreCase = true))
                config.pointsPerTimelineLike = reader.nextInt()
            else if (key.equals("includeSessionEvaluation", ignoreCase = true))
                config.includeSessionEvaluation = reader.nextBoolean()
            else if (key.equals("pointsPerSessionEvaluation", ignoreCase = true))
                config.pointsPerSessionEvaluation = reader.nextInt()
            else if (key.equals("includeBusinessCard", ignoreCase = true))
                config.includeBusinessCard = reader.nextBoolean()
            else if (key.equals("pointsPerBusinessCard", ignoreCase = true))
                config.pointsPerBusinessCard = reader.nextInt()
            else if (key.equals("includeSessionCheckin", ignoreCase = true))
                config.includeSessionCheckin = reader.nextBoolean()
            else if (key.equals("pointsPerSessionCheckin", ignoreCase = true))
                config.pointsPerSessionCheckin = reader.nextInt()
            else if (key.equals("includeExhibitorCheckin", ignoreCase = true))
                config.includeExhibitorCheckin = reader.nextBoolean()
            else if (key.equals("pointsPerExhibitorCheckin", ignoreCase = true))
                config.pointsPerExhibitorCheckin = reader.nextInt()
            else if (key.equals("includeExhibitorScan", ignoreCase = true))
                config.includeExhibitorScan = reader.nextBoolean()
            else if (key.equals("pointsPerExhibitorScan", ignoreCase = true))
                config.pointsPerExhibitorScan = reader.nextInt()
            else if (key.equals("endDate", ignoreCase = true))
                try {
                    // The string is consumed before parsing, so if the date parse throws, the
                    // catch only logs it, endDate keeps its previous value and the reader is
                    // already positioned for the next key.
                    config.endDate = Tools.parseDateString(reader.nextString(), null, Date())
                } catch (e: Exception) {
                    Timber.e(e, "Error attempting to parse endDate")
                }
            else if (key.equals("sponsorTitle", ignoreCase = true))
                config.sponsorTitle = reader.nextString()
            else if (key.equals("sponsorImageURL", ignoreCase = true))
                config.sponsorImageUrl = reader.nextString()
            else if (key.equals("rulesTitle", ignoreCase = true))
                config.rulesTitle = reader.nextString()
            else if (key.equals("rulesText", ignoreCase = true))
                config.rulesText = reader.nextString()
            else if (key.equals("prizesTitle", ignoreCase = true))
                config.prizesTitle = reader.nextString()
            else if (key.equals("prizesText", ignoreCase = true))
                config.prizesText = reader.nextString()
            else {
                Timber.w("Unrecognized key '" + key + "' in configuration; skipping")
                reader.skipValue()
            }
        }
        reader.endObject()

        return config
    }

    @Throws(IOException::class)
    private fun readUserScores(reader: JsonReader): GameLeaderboardUserScores {
        val scores = GameLeaderboardUserScores()

        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            if (key.equals("timelineLikeCount", ignoreCase = true))
                scores.timelineLikeCount = reader.nextInt()
            else if (key.equals("timelineLikeScore", ignoreCase = true))
                scores.timelineLikeScore = reader.nextInt()
            else if (key.equals("sessionEvaluationCount", ignoreCase = true))
                scores.sessionEvaluationCount = reader.nextInt()
            else if (key.equals("sessionEvaluationScore", ignoreCase = true))
                scores.sessionEvaluationScore = reader.nextInt()
            else if (key.equals("businessCardCount", ignoreCase = true))
                scores.businessCardCount = reader.nextInt()
            else if (key.equals("businessCardScore", ignoreCase = true))
                scores.businessCardScore = reader.nextInt()
            else if (key.equals("sessionCheckinCount", ignoreCase = true))
                scores.sessionCheckinCount = reader.nextInt()
            else if (key.equals("sessionCheckinScore", ignoreCase = true))
                scores.sessionCheckinScore = reader.nextInt()
            else if (key.equals("exhibitorCheckinCount", ignoreCase = true))
                scores.exhibitorCheckinCount = reader.nextInt()
            else if (key.equals("exhibitorCheckinScore", ignoreCase = true))
                scores.exhibitorCheckinScore = reader.nextInt()
            else if (key.equals("exhibitorScanCount", ignoreCase = true))
                scores.exhibitorScanCount = reader.nextInt()
            else if (key.equals("exhibitorScanScore", ignoreCase = true))
                scores.exhibitorScanScore = reader.nextInt()
            else if (key.equals("totalScore", ignoreCase = true))
                scores.totalScore = reader.nextInt()
            else if (key.equals("rank", ignoreCase = true))
                scores.rank = reader.nextInt()
            else if (key.equals("isActive", ignoreCase = true))
                // isActive is the only boolean in this object; every other key is read with
                // nextInt, which rejects a fractional value such as 2.5 with
                // NumberFormatException.
                scores.isActive = reader.nextBoolean()
            else {
                Timber.w("Unrecognized key '" + key + "' in userScores; skipping")
                reader.skipValue()
            }
        }
        reader.endObject()

        return scores
    }

    @Throws(IOException::class)
    private fun readLeaders(reader: JsonReader): MutableList<GameLeaderboardRanking> {
        val rankings = ArrayList<GameLeaderboardRanking>()

        reader.beginArray()
        while (reader.hasNext()) {
            // One ranking per array element; score and rank sit on the element itself, while
            // identity fields come from the nested user object and are flattened onto the same
            // ranking.
            val ranking = GameLeaderboardRanking()
            reader.beginObject()
            while (reader.hasNext()) {
                val key = reader.nextName()
                if (reader.peek() === JsonToken.NULL) {
                    reader.nextNull()
                    continue
                }

                if (key.equals("score", ignoreCase = true))
                    ranking.score = reader.nextInt()
                else if (key.equals("rank", ignoreCase = true))
                    ranking.rank = reader.nextInt()
                else if (key.equals("user", ignoreCase = true)) {
                    // The nested user object is parsed inline with its own null and unknown-key
                    // handling, and must be closed with endObject before the outer loop reads the
                    // next ranking key.
                    reader.beginObject()
                    while (reader.hasNext()) {
                        val userKey = reader.nextName()
                        if (reader.peek() === JsonToken.NULL) {
                            reader.nextNull()
                            continue
                        }

                        if (userKey.equals("userID", ignoreCase = true))
                            // userID is read as a string, while the event and organization ids are
                            // read as longs.
                            ranking.userId = reader.nextString()
                        else if (userKey.equals("organizationID", ignoreCase = true))
                            // organizationID lands in tenantId, the same mapping the messages
                            // parser uses.
                            ranking.tenantId = reader.nextLong()
                        else if (userKey.equals("eventID", ignoreCase = true))
                            ranking.eventId = reader.nextLong()
                        else if (userKey.equals("givenName", ignoreCase = true))
                            ranking.givenName = reader.nextString()
                        else if (userKey.equals("familyName", ignoreCase = true))
                            ranking.familyName = reader.nextString()
                        else if (userKey.equals("title", ignoreCase = true))
                            ranking.title = reader.nextString()
                        else if (userKey.equals("organization", ignoreCase = true))
                            ranking.organization = reader.nextString()
                        else if (userKey.equals("pictureURL", ignoreCase = true))
                            ranking.pictureUrl = reader.nextString()
                        else if (userKey.equals("emailHash", ignoreCase = true))
                            ranking.emailHash = reader.nextString()
                        else if (userKey.equals("messagingOption", ignoreCase = true))
                            ranking.messagingOption = reader.nextBoolean()
                        else {
                            Timber.w("Unrecognized key '" + userKey + "' in ranking user object; skipping")
                            reader.skipValue()
                        }
                    }
                    reader.endObject()
                } else {
                    Timber.w("Unrecognized key '" + key + "' in ranking object; skipping")
                    reader.skipValue()
                }
            }
            reader.endObject()

            rankings.add(ranking)
        }

        // An empty leaders array yields an empty list, the same result as a missing key.
        reader.endArray()

        return rankings
    }
}
