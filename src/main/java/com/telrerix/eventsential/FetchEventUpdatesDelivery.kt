/*
 * Turns a successful response into stored event update data and a success broadcast. A failed
 * response, a non-String body or a parse exception instead sends failure broadcasts for both the
 * event-loaded and update-stream signals.
 */
package com.telrerix.eventsential

import com.telrerix.eventsential.api.NetworkResponse

import timber.log.Timber

/**
 * Handles the event update stream response on the main thread.
 */
fun ESApp.deliverEventUpdates(
    resp: NetworkResponse, eventId: Long, isPreview: Boolean, eventCode: String?) {
    if (resp.success && resp.data != null) {
        try {
            Timber.v("UpdatesDownloadTask beginning to parse string response as JSON")
            // Throws if data is not a String, and the catch below then sends the failure
            // broadcasts.
            val result = resp.data as String

            Timber.v("UpdatesDownloadTask finished parsing string response as JSON")
            parseEventUpdateData(eventId, isPreview, eventCode, result)
            // Sent only when parseEventUpdateData returns without throwing.
            sendUpdateBroadcast("RD_Palermo_UpdateStreamUpdated", null, eventId, true)

        } catch (e: Exception) {
            Timber.e(e, "Exception caught while fetching update stream for event $eventId")
            sendUpdateBroadcast("RD_Palermo_EventLoaded", null, eventId, false)
            sendUpdateBroadcast("RD_Palermo_UpdateStreamUpdated", null, eventId, false)
        }
    } else {
        sendUpdateBroadcast("RD_Palermo_EventLoaded", null, eventId, false)
        sendUpdateBroadcast("RD_Palermo_UpdateStreamUpdated", null, eventId, false)
    }
}
