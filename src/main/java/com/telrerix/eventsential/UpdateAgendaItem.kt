/*
 * Sends an agenda item's new interest level to the server and applies the reply on the main
 * dispatcher. The JSON body carries the item, event, version and a UTC update time. A successful
 * reply's data string goes to updateDataFromAgendaUpdate with kind and the item ID. A failed reply
 * only has its "errors" object logged.
 */
package com.telrerix.eventsential

import com.telrerix.eventsential.api.NetworkDelegate

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

suspend fun ESApp.updateAgendaItemRemotely(
    updatedOn: Date,
    agendaItemId: Long,
    interestLevel: Int,
    eventId: Long,
    version: String,
    authToken: String,
    kind: String
) {
    val body = JSONObject()
    try {
        // The literal 'Z' is only accurate because the zone is set to UTC on the next line; a time
        // of 14:05:09 UTC is written as ...T14:05:09Z.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        val updatedOnStr = dateFormat.format(updatedOn)
        body.putOpt("agendaItemID", agendaItemId)
        body.putOpt("interestLevel", interestLevel)
        body.putOpt("eventID", eventId)
        body.putOpt("version", version)
        body.putOpt("updatedOn", updatedOnStr)
    } catch (e: Exception) {
        Timber.e(e, "Error creating JSON request for agenda update")
    }
    // If a put throws, the catch only logs, so whatever fields were added before the exception are
    // still sent.
    val bodyStr = body.toString()
    val agendaResponse =
        NetworkDelegate.updateAgendaItem(this, authToken, bodyStr)
    withContext(Dispatchers.Main) {
        if (agendaResponse.success) {
            updateDataFromAgendaUpdate(agendaResponse.data as String, kind, agendaItemId, null)
        } else {
            Timber.e("Agenda item update failed")
            try {
                // The failure data is parsed as JSON; a body that is not a JSON string ends in the
                // catch, which logs a warning instead.
                val parsedError = JSONObject(agendaResponse.data as String)
                val errorData = parsedError.optJSONObject("errors")
                if (errorData != null) {
                    Timber.e("Errors: $errorData")
                }
            } catch (ignored: Exception) {
                Timber.w("Couldn't get error information from response")
            }
        }
    }
}
