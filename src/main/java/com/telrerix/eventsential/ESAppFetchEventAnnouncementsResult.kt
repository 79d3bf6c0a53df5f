/*
 * Parses the announcements array from a successful response for one event and logs any parse
 * failure, then always broadcasts an alerts-updated notice carrying the response's success flag.
 */
package com.telrerix.eventsential

import com.telrerix.eventsential.api.NetworkResponse
import org.json.JSONObject
import timber.log.Timber

fun ESApp.fetchEventAnnouncementsResult(resp: NetworkResponse, eventId: Long) {
    // Handle the results
    try {
        if(resp.success) {
            val announcements = JSONObject(resp.data as String).getJSONArray("announcements")

            parseEventAnnouncements(eventId, announcements)
        }
    } catch (e: java.lang.Exception) {
        Timber.e(e, "Failed to parse event announcements response")
    }

    sendUpdateBroadcast("RD_Palermo_AlertsUpdated", eventId = eventId, success = resp.success)
}
