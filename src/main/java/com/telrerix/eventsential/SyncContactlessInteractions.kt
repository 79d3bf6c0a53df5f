/*
 * Sends a batch of contactless interactions for one event through ESAccountManager, then handles
 * the result on the main dispatcher. On success the event bag is refreshed with lastVersion; on
 * failure an error is only logged and nothing is retried.
 */
package com.telrerix.eventsential

import android.content.Context

import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.greendao.ContactlessInteraction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

suspend fun ESApp.syncContactlessInteractions(
    context: Context,
    eventId: Long,
    items: List<ContactlessInteraction>,
    thenUpdateExhibitorLeads: Boolean,
    lastVersion: String
) {
    val response = ESAccountManager.sendContactlessInteractions(
        context, eventId,
        items, thenUpdateExhibitorLeads
    )
    // updateEventBag and the logging run on Dispatchers.Main, whichever dispatcher the caller
    // used.
    withContext(Dispatchers.Main) {
        if (response.success) {
            Timber.v("Finished sending " + items.size + " contactless interactions for event " + eventId + ". Updating event bag...")
            updateEventBag(context, eventId, lastVersion)
        } else {
            Timber.e("Failed to send contactless interactions for event $eventId")
        }
    }
}
