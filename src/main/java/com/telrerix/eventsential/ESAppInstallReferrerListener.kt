/*
 * Handles the install referrer client's setup result and, when the connection succeeds, reads the
 * referrer string, stores it in settings and broadcasts that it changed. The client comes from the
 * caller, and the app reference serves as both the settings context and the broadcast sender.
 * Unsupported and unavailable responses, and disconnects, are only logged, while any other
 * response code falls through with no action.
 */
package com.telrerix.eventsential

import android.content.Intent
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.telrerix.eventsential.util.SettingsManager
import timber.log.Timber

class ESAppInstallReferrerListener(private val referrerClient: InstallReferrerClient,
                                   private val app: ESApp): InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    Timber.v("Connected to install referrer client successfully")
                    // Reading the referrer can throw, so the save and the broadcast stay inside
                    // the try; on failure the stored value is left as it was and no broadcast is
                    // sent.
                    val response = referrerClient.installReferrer
                    val referrerUrl = response.installReferrer

                    Timber.v("Saving install referrer: %s", referrerUrl)
                    SettingsManager.setInstallReferrer(app, referrerUrl)
                    app.sendBroadcast(Intent("RD_Palermo_InstallReferrerUpdated"))
                } catch (e: Exception) {
                    Timber.e(e, "Connected to install referrer client, but an exception was thrown when attempting to read the referrer URL")
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Timber.e("User's Play Store app doesn't support install referrer tracking")
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Timber.e("Couldn't connect to the install referrer client")
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        Timber.e("Disconnected from install referrer service")
    }

}
