/*
 * Pulls the event directory through the account manager, then broadcasts a directory notice with
 * the pull's success flag.
 */
package com.telrerix.eventsential

import android.content.Context
import com.telrerix.eventsential.api.ESAccountManager

suspend fun ESApp.fetchEventDirectory(context: Context, eventId: Long) {
    val r = ESAccountManager.pullEventDirectoryFromAPI(context, eventId, null)

    sendUpdateBroadcast("RD_Palermo_Directory", eventId = eventId, success = r.success)
}
