package com.telrerix.eventsential

import android.content.Context

import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.greendao.EventBagItem

import timber.log.Timber

/**
 * Updates the event bag on the remote server and logs whether it succeeded.
 */
internal fun ESApp.updateEventBag(context: Context, eventId: Long, lastVersion: String?, items: MutableList<EventBagItem>) {
    // The result is only logged; nothing is broadcast or returned, so callers get no success or
    // failure signal.
    val response = ESAccountManager.updateEventBag(context, eventId, lastVersion, items)
    if (response.success) {
        Timber.v("Finished updating event bag for event $eventId")
    } else {
        Timber.v("Failed to update event bag for event $eventId")
    }
}
