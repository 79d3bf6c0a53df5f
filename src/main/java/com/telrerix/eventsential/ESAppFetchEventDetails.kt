/*
 * Fetches one event over the network, either as a preview by private code or by id, then moves to
 * the main thread to parse it and report the outcome through update broadcasts. On success the
 * parsed event replaces the selected event only when their ids match, and three update broadcasts
 * and a nav-menu rebuild flag follow. On failure, notifySuccessFailure chooses between an
 * event-loaded failure and a details-updated failure. Every path removes the id from
 * currentlyUpdatingEvents, and a non-null taskId is marked finished last.
 */
package com.telrerix.eventsential

import android.os.Bundle
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.api.NetworkDelegate
import com.telrerix.eventsential.api.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber
import java.util.ArrayList
import java.util.UUID

suspend fun ESApp.fetchEventDetails(preview: Boolean,
                                    privateCode: String?,
                                    eventVersion: String?,
                                    catchupPage: Int?,
                                    catchupSinceNanos: String?,
                                    eventId: Long,
                                    notifySuccessFailure: Boolean,
                                    taskId: UUID?) {
    // The preview path is taken only when preview is set and privateCode has non-blank text;
    // otherwise the fetch goes by event id, even if preview is true.
    val apiResp: NetworkResponse = if (preview && !privateCode.isNullOrBlank())
        NetworkDelegate.getPreviewEvent(applicationContext, esAuthToken, privateCode, eventVersion, catchupPage, catchupSinceNanos)
    else
        NetworkDelegate.getEvent(applicationContext, esAuthToken, eventId, eventVersion, catchupPage, catchupSinceNanos)

    // The network call runs in the caller's context, while parsing, the shared state changes and
    // the broadcasts all run on the main thread.
    withContext(Dispatchers.Main)
    {
        val broadcastDataExtras: Bundle?

        if (apiResp.success && apiResp.data != null) {
            try {
                val event = parseFullEvent(JSONObject(apiResp.data as String))

                // Only replace the selected event when the parsed event is that same event
                if(event != null && selectedEvent != null && event.id == selectedEvent?.id)
                    selectedEvent = event

                sendUpdateBroadcast("RD_Palermo_EventDetailsUpdated", eventId = eventId, success = true)
                sendUpdateBroadcast("RD_Palermo_AlertsUpdated", eventId = eventId, success = true)
                sendUpdateBroadcast("RD_Palermo_UpdateStreamUpdated", eventId = eventId, success = true)
                rebuildNavMenu = true

                ESAccountManager.updateExhibitorLeads(applicationContext, eventId)

                // The id is removed only after the broadcasts and the leads update; if any of
                // those throws, the catch below removes it instead.
                currentlyUpdatingEvents.remove(eventId)
            } catch (e: Exception) {
                Timber.e(e, "Exception caught while fetching event list")
                currentlyUpdatingEvents.remove(eventId)

                if (notifySuccessFailure)
                    sendUpdateBroadcast("RD_Palermo_EventLoaded", eventId = eventId, success = false)
                else
                    sendUpdateBroadcast("RD_Palermo_EventDetailsUpdated", eventId = eventId, success = false)
            }
        } else {
            if (notifySuccessFailure) {
                // Example: status 401 sends EventLoaded with Reason LoginRequired, 403 sends it
                // with AuthFailed, and any other code, such as 500, sends it with no extras.
                when (apiResp.statusCode) {
                    401 -> {
                        broadcastDataExtras = Bundle()
                        broadcastDataExtras.putString("Reason", "LoginRequired")
                        sendUpdateBroadcast("RD_Palermo_EventLoaded", eventId = eventId, success = false, data = broadcastDataExtras)
                    }
                    403 -> {
                        broadcastDataExtras = Bundle()
                        broadcastDataExtras.putString("Reason", "AuthFailed")
                        sendUpdateBroadcast("RD_Palermo_EventLoaded", eventId = eventId, success = false, data = broadcastDataExtras)
                    }
                    else -> sendUpdateBroadcast("RD_Palermo_EventLoaded", eventId = eventId, success = false)
                }
            } else
                sendUpdateBroadcast("RD_Palermo_EventDetailsUpdated", eventId = eventId, success = false)

            // If removal throws, the whole list is replaced with an empty ArrayList, which also
            // drops every other event's in-progress entry.
            try {
                currentlyUpdatingEvents.remove(eventId)
            } catch (e: Exception) {
                Timber.e("Exception caught while attempting to remove the event from currentlyUpdatingEvents; clearing all values")

                currentlyUpdatingEvents = ArrayList()
            }
        }

        if (taskId != null) {
            updateTaskFinished(taskId)
        }
    }
}
