/*
 * Creates, updates or deletes an appointment on the server and applies the reply on the main
 * dispatcher. Times are formatted as UTC strings in a JSON body. createOrUpdate posts that body,
 * while delete sends only the client identifier and clears the caller's expectResponse flag. A
 * successful reply reaches updateDataFromAgendaUpdate, keyed by clientIdentifier, only while that
 * flag is true. A failed reply has its "errors" object logged.
 */
package com.telrerix.eventsential

import com.telrerix.eventsential.api.NetworkDelegate
import com.telrerix.eventsential.api.NetworkResponse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

suspend fun ESApp.updateAppointmentRemotely(
    startTime: Date,
    endTime: Date,
    updatedOn: Date,
    apiId: Long?,
    clientIdentifier: UUID,
    location: String,
    name: String,
    aboutContent: String,
    isActive: Boolean?,
    eventId: Long,
    version: String,
    updateType: String,
    authToken: String,
    expectResponse: Ref.BooleanRef
) {
    val body = JSONObject()
    try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        val startTimeStr = dateFormat.format(startTime)
        val endTimeStr = dateFormat.format(endTime)
        val updatedOnStr = dateFormat.format(updatedOn)
        // An ID of 0 is sent as no ID
        var appointmentIdForRequest: Long? = apiId
        if (appointmentIdForRequest != null && appointmentIdForRequest == 0L) {
            appointmentIdForRequest = null
        }
        // In org.json, put with a null value removes the key, so an apiId of null or 0 leaves
        // appointmentID out of the body entirely; the same holds for a null isActive.
        body.put("appointmentID", appointmentIdForRequest)
        body.put("clientIdentifier", clientIdentifier.toString())
        body.put("startTime", startTimeStr)
        body.put("endTime", endTimeStr)
        body.put("location", location)
        body.put("name", name)
        body.put("aboutContent", aboutContent)
        body.put("isActive", isActive)
        body.put("eventID", eventId)
        body.put("updatedOn", updatedOnStr)
        body.put("version", version)
    } catch (e: Exception) {
        Timber.e(e, "Error creating JSON request for appointment update")
    }
    val bodyStr = body.toString()
    val appointmentResponse: NetworkResponse
    // Only "createOrUpdate" and "delete" make a network call; any other updateType gives an
    // unsuccessful response without contacting the server.
    if (updateType == "createOrUpdate") {
        appointmentResponse =
            NetworkDelegate.createOrUpdateAppointment(applicationContext, authToken, bodyStr)
    } else if (updateType == "delete") {
        // expectResponse is a shared Ref, so this change is visible to the caller and makes the
        // success branch skip updateDataFromAgendaUpdate for deletes.
        expectResponse.element = false
        appointmentResponse =
            NetworkDelegate.deleteAppointment(applicationContext, authToken, clientIdentifier)
    } else {
        appointmentResponse = NetworkResponse(false)
    }
    withContext(Dispatchers.Main) {
        if (appointmentResponse.success) {
            // For createOrUpdate the flag keeps whatever value the caller passed in.
            if (expectResponse.element) {
                updateDataFromAgendaUpdate(
                    appointmentResponse.data as String, "appointment",
                    null, clientIdentifier
                )
            }
        } else {
            Timber.e("Appointment update failed")
            try {
                // Parse or cast failures fall into the catch, which logs a warning.
                val parsedError = JSONObject(appointmentResponse.data as String)
                val errorData = parsedError.optJSONObject("errors")
                if (errorData != null) {
                    Timber.e("Errors: " + errorData)
                }
            } catch (ignored: Exception) {
                Timber.w("Couldn't get error information from response")
            }
        }
    }
}
