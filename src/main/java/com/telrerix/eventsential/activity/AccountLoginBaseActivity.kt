/*
 * Shared logic for the login-flow activities: a logout confirmation dialog, the logout itself, and
 * three relogin fields that subclasses read and write through protected accessors.
 * displayLogoutPrompt shows a two-button dialog under the tag "YesNoDialogFragment", and its
 * positive action closes that dialog and then calls logOut. logOut shows a loading dialog and ends
 * the user session on an IO coroutine. It then returns to the main thread to dismiss the loader
 * and either restarts the app at AppLoaderActivity or falls back to clearing app data.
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
import com.telrerix.eventsential.util.Extensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A base class for the "Account Login Flow" series of activities.
 */
open class AccountLoginBaseActivity : BaseActivity() {

    /**
     * Stays false unless a subclass calls setReloginPrompt; subclasses use it to decide whether
     * closing should lead to the logout prompt.
     */
    private var isReloginPrompt: Boolean = false

    /**
     * Both names stay null until set through their setters; this class only stores and returns
     * them.
     */
    private var reloginUserId: String? = null
    private var reloginDisplayName: String? = null


    /**
     * Pops up a dialog to allow the user to confirm that they want to log
     * out, or cancel and return to the login screen.
     */
    protected fun displayLogoutPrompt() {
        val dialog = MultiButtonDialogFragment.newInstance()
        val args = Bundle()
        args.putInt("iconId", 0)
        args.putString("title", getString(R.string.DialogReloginCancelTitle))
        args.putString("message", getString(R.string.DialogReloginCancelMessage))
        args.putString("yesButtonText", getString(R.string.LogOut))
        args.putString("noButtonText", getString(R.string.Cancel))
        dialog.arguments = args
        dialog.listener = object : MultiButtonDialogFragmentListener {
            override fun onPositiveActionSelected() {
                try {
                    // The dialog is looked up again by the tag given to show(). A failed lookup or
                    // cast is only logged, so logout still goes ahead below.
                    val fragment = supportFragmentManager.findFragmentByTag("YesNoDialogFragment") as MultiButtonDialogFragment?
                    fragment?.dismiss()
                }
                catch (e: Exception) {
                    Timber.w("Could not close dialog fragment")
                }
                this@AccountLoginBaseActivity.logOut()
            }

            // Cancel only closes the dialog and leaves the user on the current login screen.
            override fun onNegativeActionSelected() {
                try {
                    val fragment = supportFragmentManager.findFragmentByTag("YesNoDialogFragment") as MultiButtonDialogFragment?
                    fragment?.dismiss()
                }
                catch (e: Exception) {
                    Timber.w("Could not close dialog fragment")
                }
            }

            // No neutral button text is put in the arguments, so nothing happens here.
            override fun onNeutralActionSelected() {}
        }

        // This tag must match the lookups in both callbacks above, or the dialog is not dismissed.
        dialog.show(supportFragmentManager, "YesNoDialogFragment")
    }


    /**
     * Logs out.
     */
    protected fun logOut() {
        val message = getString(R.string.DialogMessageLoggingOut)
        val loadingFragment: LoadingDialogFragment = LoadingDialogFragment.newInstance(message)
        // The loader is shown before the coroutine starts and is found again by this tag once the
        // session call returns.
        loadingFragment.show(supportFragmentManager, "LoadingDialogFragment")

        // The scope is created fresh rather than tied to the activity, so the work is not
        // cancelled if the activity is destroyed meanwhile.
        CoroutineScope(Dispatchers.IO).launch {
            // The session call runs off the main thread, and its Boolean result picks the branch
            // below.
            val success: Boolean = ESAccountManager.terminateUserSession(this@AccountLoginBaseActivity, "User explicitly logged out from login screen via a prompt", false)
            // Fragment transactions, toasts and startActivity must run on the main thread.
            withContext(Dispatchers.Main) {
                val fragment = supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?
                fragment?.dismissAllowingStateLoss()
                if (!success) {
                    Timber.e("Failed to clear user data.")
                    try {
                        // As a fallback, ActivityManager.clearApplicationUserData wipes the app's
                        // data. The error toast only appears if that call throws; a missing
                        // service does nothing.
                        val am = getSystemService(ACTIVITY_SERVICE) as? ActivityManager
                        am?.clearApplicationUserData()
                    }
                    catch (e: Exception) {
                        Timber.e(e, "Failed to clear user data using ActivityManager")
                        Extensions.toast(this@AccountLoginBaseActivity, R.string.ErrorFailedToLogOut)
                    }
                } else {
                    // The selected org and event are cleared so that the restarted app begins with
                    // neither set.
                    ESApp.instance.selectedOrg = null
                    ESApp.instance.selectedEvent = null
                    val intent = Intent(this@AccountLoginBaseActivity, AppLoaderActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK makes AppLoaderActivity the root of a
                    // fresh task and drops the old back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    Extensions.toast(this@AccountLoginBaseActivity, R.string.ToastLoggedOut)
                    // finishAffinity also closes the other activities of this affinity that sit
                    // below this one.
                    finishAffinity()
                }
            }
        }
    }


    /**
     * These accessors do no checking, and both strings may be null.
     */
    protected fun getReloginDisplayName(): String? {
        return this.reloginDisplayName
    }


    protected fun getReloginUserId(): String? {
        return this.reloginUserId
    }


    protected fun isReloginPrompt(): Boolean {
        return this.isReloginPrompt
    }


    protected fun setReloginDisplayName(reloginDisplayName: String?) {
        this.reloginDisplayName = reloginDisplayName
    }


    protected fun setReloginPrompt(value: Boolean) {
        this.isReloginPrompt = value
    }


    protected fun setReloginUserId(reloginUserId: String?) {
        this.reloginUserId = reloginUserId
    }
}
