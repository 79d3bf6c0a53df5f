package com.telrerix.eventsential

import com.telrerix.eventsential.api.NetworkResponse
import com.telrerix.eventsential.model.PackedOrganizationContentSet

import timber.log.Timber

/**
 * Handles the organization content response on the main thread.
 */
fun ESApp.deliverOrgContent(resp: NetworkResponse, orgId: Long) {
    try {
        if (resp.success) {
            // If data is not a PackedOrganizationContentSet, the cast throws and is logged, and
            // the failure is broadcast.
            processOrganizationContent(resp.data as PackedOrganizationContentSet)
            sendUpdateBroadcast("RD_Palermo_UpdateStreamUpdated", orgId, null, resp.success)
        } else {
            // Failure is logged and broadcast, so a screen waiting for the content stops waiting.
            Timber.e("Failed to download organization content")
            sendUpdateBroadcast("RD_Palermo_UpdateStreamUpdated", orgId, null, false)
        }

    } catch (e: Exception) {
        Timber.e(e, "Failed to download organization content")
        sendUpdateBroadcast("RD_Palermo_UpdateStreamUpdated", orgId, null, false)
    }
}
