/*
 * Logs in with a typed code and then refreshes the app's data. doLogin reads the launch extras and
 * the current profile on the main thread, then calls ESAccountManager on an IO coroutine. On the
 * main thread afterwards it either rejects a relogin that came back as a different user, or
 * records the login, refreshes the catalog or opens the restricted event, and finishes. A failed
 * login instead shows an error toast chosen by status code.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.widget.Toast
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.api.NetworkDelegate
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.util.Extensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The base of the login screens where the user types a code: an access code, or the code that a
 * magic-link message brought. The launching intent's "EventID", "TenantID",
 * "IsAuthenticatingForRestricted" and (for a magic link) "EmailAddress" are read here.
 */
open class AccountLoginCodeBaseActivity : AccountLoginBaseActivity() {
    /**
     * Chooses whether doLogin calls loginWithAccessCode or redeemMagicLink.
     */
    enum class LoginType { ACCESS_CODE, MAGIC_LINK }

    /**
     * A property named isReloginPrompt would compile to isReloginPrompt() and setReloginPrompt(),
     * the same JVM names as the methods it wraps, so its accessors are renamed.
     */
    var isReloginPrompt: Boolean
        @JvmName("getIsReloginPromptProperty") get() = isReloginPrompt()
        @JvmName("setIsReloginPromptProperty") set(value) = setReloginPrompt(value)

    /**
     * Logs in with [code]; the caller has shown the "LoadingDialogFragment", which is dismissed here.
     * On success it does what the password login does; a relogin must come back as the same user.
     */
    protected fun doLogin(code: String, type: LoginType) {
        val restricted = intent.getBooleanExtra("IsAuthenticatingForRestricted", false)
        // A missing EventID or TenantID reads as 0, which the checks below treat as none.
        val eventId = intent.getLongExtra("EventID", 0)
        val tenantId = intent.getLongExtra("TenantID", 0)
        // The profile is read before the login, so it can be compared with the account that the
        // login produces.
        val previousUser = ESAccountManager.getMyProfile(this)
        CoroutineScope(Dispatchers.IO).launch {
            val ctx = this@AccountLoginCodeBaseActivity
            val response = if (type == LoginType.ACCESS_CODE) ESAccountManager.loginWithAccessCode(ctx, code)
                           else ESAccountManager.redeemMagicLink(ctx, intent.getStringExtra("EmailAddress") ?: "", code)
            val newUserId = ESAccountManager.getAccountInfo(ctx)?.id
            // Ids are compared ignoring case, and two null ids count as the same user; a failed
            // login is never treated as a different user.
            val isDifferentUser = response.success && isReloginPrompt && !newUserId.equals(previousUser?.id, ignoreCase = true)
            if (response.success && !isDifferentUser) {
                // These refreshes start on the IO thread before the UI step; each launches its own
                // coroutine.
                if (tenantId > 0) ESApp.getInstance().fetchOrganizationDetails(tenantId, null)
                ESApp.getInstance().selectedEvent?.let {
                    ESApp.getInstance().fetchEventDetails(null, it.id, it.isPreview, it.previewCode, it.lastVersion, false, it.catchUpFrom, it.caughtUpThrough)
                }
            }
            withContext(Dispatchers.Main) {
                (supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?)?.dismissAllowingStateLoss()
                if (isDifferentUser) {
                    // A missing previous profile falls back to a default name, which replaces
                    // [name] in the message; the screen stays open.
                    val name = previousUser?.let { "${it.givenName} ${it.familyName}" } ?: getString(R.string.ReloginUserLoggedInAsDifferentUserDefaultName)
                    Extensions.toast(ctx, getString(R.string.ReloginUserLoggedInAsDifferentUser).replace("[name]", name, ignoreCase = true), Toast.LENGTH_LONG)
                } else if (response.success) {
                    ESApp.getInstance().rebuildNavMenu = true
                    ESAccountManager.updateProfile(applicationContext, null)
                    if (isReloginPrompt) ESAccountManager.logSuccessfulRelogin(ctx)
                    // A restricted login does not refresh the catalog now; it sets the flag so the
                    // refresh happens when the next event is opened.
                    if (!restricted) {
                        ESApp.getInstance().fetchOrganizationCatalog(applicationContext, null)
                    } else {
                        ESApp.getInstance().setShouldUpdateOrgCatalogOnNextEventOpened(true)
                        // The event loader opens only when an EventID was given.
                        if (eventId > 0) {
                            startActivity(Intent(ctx, EventLoaderActivity::class.java).putExtra("EventID", eventId)
                                    .putExtra("IsAuthenticatingForRestricted", true))
                        }
                    }
                    finish()
                } else {
                    Timber.e("Code login failed: ${response.statusCode}")
                    // The mapping matches AccountFormActivity.showError, with 400 meaning the code
                    // was invalid.
                    Extensions.toast(ctx, getString(when (response.statusCode) {
                        NetworkDelegate.NO_CONNECTION -> R.string.ErrorNoConnection
                        NetworkDelegate.PERMISSION_DENIED -> R.string.ErrorPermissionDeniedInternet
                        400 -> R.string.ErrorInvalidLoginCode
                        else -> R.string.ErrorServiceUnavailable
                    }), Toast.LENGTH_LONG)
                }
            }
        }
    }
}
