package com.telrerix.eventsential

import android.content.Context

import com.telrerix.eventsential.api.ESAccountManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches organization-level messages from the network and sends a
 * messages broadcast on the main thread.
 */
suspend fun ESApp.fetchOrgMessages(context: Context, orgId: Long) {
    val resp = ESAccountManager.getMessagesForOrganization(context, orgId)
    withContext(Dispatchers.Main) {
        // The broadcast carries the org ID with no event ID. Its flag reflects only whether the
        // request succeeded.
        sendUpdateBroadcast("RD_Palermo_Messages", orgId, null, resp.success)
    }
}
