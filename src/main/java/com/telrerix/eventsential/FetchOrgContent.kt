package com.telrerix.eventsential

import android.content.Context

import com.telrerix.eventsential.api.NetworkDelegate
import com.telrerix.eventsential.api.NetworkResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Fetches organization-level content from the network and hands the result to the main thread.
 * A failed download is delivered as an unsuccessful response.
 */
suspend fun ESApp.fetchOrgContent(context: Context, orgId: Long, previewCode: String?,
                                  lastVersion: String?, changesAfterVersion: String?,
                                  explicitUrl: String?) {
    val resp: NetworkResponse
    // A download exception becomes an unsuccessful NetworkResponse, so delivery still runs on the
    // main thread.
    try {
        resp = NetworkDelegate.getOrganizationContent(context, esAuthToken, orgId,
            previewCode, lastVersion, changesAfterVersion, explicitUrl)
    } catch (e: Exception) {
        Timber.e(e, "Failed to download organization content")
        withContext(Dispatchers.Main) {
            deliverOrgContent(NetworkResponse(false), orgId)
        }
        // resp is unassigned on this path, and returning keeps delivery from running a second
        // time.
        return
    }
    withContext(Dispatchers.Main) {
        deliverOrgContent(resp, orgId)
    }
}
