/*
 * Fetches the event's messages through the account manager, then broadcasts a messages notice
 * carrying whether the fetch succeeded.
 */
package com.telrerix.eventsential

import android.content.Context
import com.telrerix.eventsential.api.ESAccountManager

suspend fun ESApp.fetchEventMessages(context: Context, eventId: Long) {
    val r = ESAccountManager.getMessagesForEvent(context, eventId)

    sendUpdateBroadcast("RD_Palermo_Messages", eventId = eventId, success = r.success)
}
