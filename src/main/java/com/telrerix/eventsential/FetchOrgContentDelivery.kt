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
            // If data is not a PackedOrganizationContentSet, the cast throws and is only logged,
            // with no broadcast.
            processOrganizationContent(resp.data as PackedOrganizationContentSet)
            sendUpdateBroadcast("RD_Palermo_UpdateStreamUpdated", orgId, null, resp.success)
        } else {
            // Failure is only logged. Unlike event updates, no failure broadcast is sent.
            Timber.e("Failed to download organization content")
        }

    } catch (e: Exception) {
        Timber.e(e, "Failed to download organization content")
    }
}
