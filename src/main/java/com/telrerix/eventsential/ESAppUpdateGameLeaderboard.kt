package com.telrerix.eventsential

import android.content.Context

import com.telrerix.eventsential.api.ESAccountManager

import timber.log.Timber

/**
 * Fetches/updates the leaderboard data from the remote server, and broadcasts whether it succeeded.
 */
internal fun ESApp.updateGameLeaderboard(context: Context, eventId: Long) {
    val response = ESAccountManager.fetchGameLeaderboardData(context, eventId)

    if (response.success) {
        Timber.v("Finished updating game leaderboard data for event $eventId")
    } else {
        Timber.v("Failed to update game leaderboard data for event $eventId")
    }

    // Sent in both outcomes and carries the success flag, so receivers hear about failed fetches
    // as well as finished ones.
    sendUpdateBroadcast("RD_Palermo_GameLeaderboardUpdated", null, eventId, response.success)
}
