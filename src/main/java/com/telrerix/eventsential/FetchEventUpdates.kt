/*
 * Picks the preview endpoint or the regular one for eventId, passing the same version and catch-up
 * arguments to either, then hands the response to deliverEventUpdates on the main thread.
 */
package com.telrerix.eventsential

import com.telrerix.eventsential.api.NetworkDelegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches event update stream data from the network and delivers it to the main thread.
 */
suspend fun ESApp.fetchEventUpdates(
    isPreview: Boolean, eventCode: String?, lastVersion: String?, url: String?,
    catchUpFrom: Int, caughtUpThrough: String?, eventId: Long) {
    // A preview request with a null or blank eventCode falls back to the regular updates fetch by
    // eventId.
    val resp =  if (isPreview && !eventCode.isNullOrBlank()) {
        NetworkDelegate.getPreviewEventUpdates(applicationContext,
            esAuthToken, eventCode, lastVersion, url,
            catchUpFrom, caughtUpThrough)
    } else {
        NetworkDelegate.getUpdates(applicationContext,
            esAuthToken, eventId,
            lastVersion, url, catchUpFrom, caughtUpThrough)
    }

    withContext(Dispatchers.Main) {
        deliverEventUpdates(resp, eventId, isPreview, eventCode)
    }
}
