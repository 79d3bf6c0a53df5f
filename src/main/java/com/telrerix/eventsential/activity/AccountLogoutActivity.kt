/*
 * Shows a yes/no dialog over an otherwise empty screen, and Cancel or the neutral button just
 * closes it. Logging out shows a loading dialog and ends the session on an IO coroutine. Back on
 * the main thread, it clears the in-memory org and event and restarts the app at AppLoaderActivity
 * in a fresh task. When the session could not be ended, it falls back to clearing the app's data.
 */
package com.telrerix.eventsential.activity

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragmentListener
import com.telrerix.eventsential.util.Extensions.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Asks whether to log out; if so ends the session and restarts the app at its loader. */
class AccountLogoutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog found by its tag after the activity is recreated is reused, so a rotation does
        // not stack a second dialog; a new one is shown only when none exists.
        val dialog = supportFragmentManager.findFragmentByTag("YesNoDialogFragment") as MultiButtonDialogFragment?
                ?: MultiButtonDialogFragment.newInstance().also {
                    it.arguments = Bundle().apply {
                        putString("title", getString(R.string.LogOut))
                        putString("message", getString(R.string.LogOutConfirmMessage))
                        putString("yesButtonText", getString(R.string.LogOut))
                        putString("noButtonText", getString(R.string.Cancel))
                    }
                    it.show(supportFragmentManager, "YesNoDialogFragment")
                }
        // Set on every create, whether the dialog was found or new, so its buttons call back into
        // this activity instance.
        dialog.listener = object : MultiButtonDialogFragmentListener {
            override fun onPositiveActionSelected() = logOut()
            override fun onNegativeActionSelected() = finish()
            override fun onNeutralActionSelected() = finish()
        }
    }

    private fun logOut() {
        LoadingDialogFragment.newInstance(getString(R.string.DialogMessageLoggingOut)).show(supportFragmentManager, "LoadingDialogFragment")
        // terminateUserSession runs off the main thread; dismissing the dialog, starting screens
        // and toasting all happen inside the Main block below.
        CoroutineScope(Dispatchers.IO).launch {
            val success = ESAccountManager.terminateUserSession(this@AccountLogoutActivity, "User logged out", false)
            withContext(Dispatchers.Main) {
                (supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?)?.dismissAllowingStateLoss()
                if (success) {
                    ESApp.instance.selectedOrg = null
                    ESApp.instance.selectedEvent = null
                    // CLEAR_TASK with NEW_TASK empties the back stack, so no earlier screen can be
                    // returned to after logging out; finishAffinity also closes this task's
                    // screens.
                    startActivity(Intent(this@AccountLogoutActivity, AppLoaderActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                    toast(R.string.ToastLoggedOut)
                    finishAffinity()
                } else {
                    Timber.e("Failed to end the session; clearing the app's data")
                    // Clearing the app's data is the fallback when the session could not be ended;
                    // only if that call throws is the failure shown and this screen closed.
                    try {
                        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to clear user data")
                        toast(R.string.ErrorFailedToLogOut)
                        finish()
                    }
                }
            }
        }
    }
}
