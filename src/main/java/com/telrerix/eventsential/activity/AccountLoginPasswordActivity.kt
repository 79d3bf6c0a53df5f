/*
 * Runs the email-and-password sign-in screen, used both for a normal login and for a re-login
 * prompt that must sign back into the same stored profile. Launch extras set the mode flags, the
 * optional event and tenant IDs and a prefilled email. Submitting validates the form, then doLogin
 * logs in on an IO coroutine, refreshes organization and selected-event data, and switches to the
 * main thread to either finish (optionally opening a restricted event) or show an error toast. In
 * re-login mode, closing or pressing back asks whether to log out instead of finishing, and logOut
 * ends the session and restarts the app or clears its data.
 */
package com.telrerix.eventsential.activity

import android.app.AlertDialog
import android.app.ActivityManager
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.api.NetworkDelegate
import com.telrerix.eventsential.databinding.ActivityAccountLoginPasswordBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragmentListener
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.hideKeyboard
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.ProductBranding
import com.telrerix.eventsential.util.Tools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AccountLoginPasswordActivity : BaseActivity() {

    /**
     * Inflated in onCreate; any access before that throws because the property is lateinit.
     */
    lateinit var binding: ActivityAccountLoginPasswordBinding

    /**
     * When true, the login must match reloginUserId, the logout button is shown, and close or back
     * opens the logout prompt instead of finishing.
     */
    var isReloginPrompt = false
    /**
     * When true, a successful login defers the organization catalog fetch and, if eventId is
     * positive, opens that event.
     */
    var isAuthenticatingForRestrictedEvent = false
    /**
     * Zero is the extra's default and means no event; only a value above 0 launches
     * EventLoaderActivity after login.
     */
    var eventId: Long = 0
    /**
     * Only a value above 0 triggers fetchOrganizationDetails after a successful login as the same
     * user.
     */
    private var tenantId: Long = 0
    private var prepopulateEmailAddress: String? = null

    /**
     * Set from the stored profile in re-login mode and compared case-insensitively with the
     * account ID returned after login.
     */
    private var reloginUserId: String? = null
    /**
     * Built as given name, a space, then family name; it replaces the [name] placeholder in the
     * different-user error, with a default string used when it is null.
     */
    var reloginDisplayName: String? = null

    /**
     * These flags and the two error texts are cleared by resetValidation at the start of every
     * validateFormInput call, so results never carry over between submissions.
     */
    private var hasErrors = false
    private var emailError = false
    private var passError = false

    private var emailErrorText: String? = null
    private var passErrorText: String? = null

    /**
     * The extras read here are the same keys forwarded to the magic-link and access-code screens,
     * so switching flows keeps the mode, event and tenant.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and binding
        binding = ActivityAccountLoginPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up activity
        setUpStatusBar(ContextCompat.getColor(this, R.color.MaterialBackgroundColor))

        // Get variables passed into the activity
        isReloginPrompt = intent.getBooleanExtra("IsReloginPrompt", false)
        isAuthenticatingForRestrictedEvent = intent.getBooleanExtra("IsAuthenticatingForRestricted", false)
        eventId = intent.getLongExtra("EventID", 0)
        tenantId = intent.getLongExtra("TenantID", 0)
        prepopulateEmailAddress = intent.getStringExtra("EmailAddress")

        // Apply branding to the header
        ProductBranding.setUpProductHeader(this, binding.header.header)

        // Tint the "log out" button red
        ViewCompat.setBackgroundTintList(binding.logoutButton, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.SystemRed)))

        // Set up the login flow switcher
        binding.flowEmailLink.setOnClickListener {
            // The email address is not forwarded, and finish removes this screen so back does not
            // return to it.
            val intent = Intent(this, AccountLoginMagicLinkActivity::class.java)
            intent.putExtra("IsReloginPrompt", isReloginPrompt)
            intent.putExtra("IsAuthenticatingForRestricted", isAuthenticatingForRestrictedEvent)
            intent.putExtra("EventID", eventId)
            intent.putExtra("TenantID", tenantId)
            startActivity(intent)
            finish()
        }
        binding.flowAccessCode.setOnClickListener {
            val intent = Intent(this, AccountLoginAccessCodeActivity::class.java)
            intent.putExtra("IsReloginPrompt", isReloginPrompt)
            intent.putExtra("IsAuthenticatingForRestricted", isAuthenticatingForRestrictedEvent)
            intent.putExtra("EventID", eventId)
            intent.putExtra("TenantID", tenantId)
            startActivity(intent)
            finish()
        }

        // Allow the user to press "enter"/"go" on the screen to submit the form
        binding.passwordInput.setImeActionLabel(getString(R.string.LoginFormLoginButtonLabel), KeyEvent.KEYCODE_ENTER)
        // IME action buttons usually deliver a null event and go straight to submit; a hardware
        // key event is consumed only for Enter, any other key returns false so it is handled
        // normally.
        binding.passwordInput.setOnEditorActionListener(OnEditorActionListener { textView, actionID, event ->
            if (event != null && event.keyCode != KeyEvent.KEYCODE_ENTER) {
                return@OnEditorActionListener false
            }

            // Routing through performClick reuses the submit listener, so validation and the
            // button disabling apply to keyboard submits too.
            binding.submitButton.performClick()
            true
        })

        // Apply any input parameters
        if (!prepopulateEmailAddress.isNullOrBlank()) {
            binding.emailInput.setText(prepopulateEmailAddress)
        }

        // Set up UI
        if (isReloginPrompt) {
            // Re-login needs the stored profile to know whose account to expect; without it the
            // screen finishes and returns before any further listeners are attached.
            val me = ESAccountManager.getMyProfile(this)
            if (me == null) {
                Timber.e("Unable to locate user's existing profile data; closing relogin prompt")
                finish()
                return
            }

            reloginUserId = me.id
            // A string template turns a null name part into the text "null", so a missing family
            // name yields a name ending in "null".
            reloginDisplayName = "${me.givenName} ${me.familyName}"
        }

        // Set up close button
        binding.header.close.setOnClickListener { closeWindow() }

        // Set up privacy policy button
        binding.privacyPolicy.setTextColor(ProductBranding.getProductBrandingColorDark(this))
        binding.privacyPolicy.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("URL", Tools.generatePrivacyPolicyUrl(this))
            intent.putExtra("Title", getString(R.string.LoginFormPrivacyPolicy))
            startActivity(intent)
        }

        // Set up submit button
        binding.submitButton.setOnClickListener { view ->
            binding.submitButton.isEnabled = false

            val hasValidForm = validateFormInput()
            if (hasValidForm) {
                view.hideKeyboard()
                doLogin()
            } else {
                binding.submitButton.isEnabled = true
            }
        }

        // Setup cancel login button for relogin flow only
        if (isReloginPrompt) {
            binding.logoutButton.show()
            binding.logoutButton.setOnClickListener {
                closeWindow()
            }
        } else {
            binding.logoutButton.hide()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The header logo is hidden in landscape and shown for any other orientation.
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.header.logo.hide()
        } else {
            binding.header.logo.show()
        }
    }

    override fun onBackPressed() {
        closeWindow()
    }

    /**
     * Shared by the header close button, the logout button and back, so in re-login mode none of
     * them can dismiss the screen without going through the logout prompt.
     */
    private fun closeWindow() {
        if (isReloginPrompt) {
            displayLogoutPrompt()
        } else {
            binding.container.hideKeyboard()
            finish()
        }
    }

    /**
     * Restores the plain leading icons and removes layout errors so a field that now passes shows
     * no leftover failure state.
     */
    private fun resetValidation() {
        hasErrors = false
        emailError = false
        passError = false

        binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.input_mail, 0, 0, 0)
        binding.passwordInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.input_lock, 0, 0, 0)

        binding.emailLayout.error = null
        binding.passwordLayout.error = null

        emailErrorText = null
        passErrorText = null
    }

    private fun validateFormInput(): Boolean {
        resetValidation()

        // Collect variables
        val email = binding.emailInput.text.toString()
        val pass = binding.passwordInput.text.toString()

        // Evaluate global form
        if (email.isBlank() || !(email.contains("@") && email.contains("."))) {
            emailError = true
            hasErrors = true
        }

        if (pass.isBlank()) {
            passError = true
            hasErrors = true
        }

        // Re-set error text
        emailErrorText = getString(R.string.SignupEmailRequiredErrorLabel)
        passErrorText = getString(R.string.SignupPasswordRequiredErrorLabel)
        binding.emailLayout.helperText = null
        binding.passwordLayout.helperText = null

        // Show/hide error messages
        if (hasErrors) {
            // Resetting both leading icons first lets the branches below add the failure icon only
            // to the field that failed.
            binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.input_mail, 0, 0, 0)
            binding.passwordInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.input_lock, 0, 0, 0)

            // A failed email gets only the trailing failure icon, while a failed password also
            // gets its error text on the layout.
            if (emailError) {
                binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.input_mail, 0, R.drawable.ic_validation_failure, 0)
            } else {
                binding.emailLayout.error = null
            }

            if (passError) {
                binding.passwordInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.input_lock, 0, R.drawable.ic_validation_failure, 0)
                binding.passwordLayout.error = passErrorText
            } else {
                binding.passwordLayout.error = null
            }

            return false
        }
        return true
    }

    private fun doLogin() {
        // Collect variables
        val email = binding.emailInput.getText().toString().trim()
        val pass = binding.passwordInput.getText().toString().trim()

        // Written inside the IO coroutine and read afterwards in the main-thread block of the same
        // coroutine, so the write always happens before the read.
        var isLoggedInAsDifferentUser = false

        // Show loading indicator
        LoadingDialogFragment.newInstance(getString(R.string.DialogMessageLoggingIn)).show(supportFragmentManager, "LoadingDialogFragment")

        // Perform login
        CoroutineScope(Dispatchers.IO).launch {
            val loginResponse = ESAccountManager.login(this@AccountLoginPasswordActivity, email, pass, null)
            if (loginResponse.success) {
                // Relogin flow only - verify relogin within the same account
                if (isReloginPrompt) {
                    val me = ESAccountManager.getAccountInfo(this@AccountLoginPasswordActivity)
                    // Any of three cases counts as a different user: no account info, a blank ID,
                    // or an ID that differs from the stored one, compared with case ignored so
                    // "ABC" matches "abc".
                    if (me == null || me.id.isNullOrBlank() || !me.id.equals(reloginUserId, ignoreCase = true)) {
                        isLoggedInAsDifferentUser = true
                    }
                }

                // If a tenant ID is passed in, update the organization details
                if (tenantId > 0 && !isLoggedInAsDifferentUser) {
                    // Organization and event refreshes run only when the login belongs to the
                    // expected user, so a mismatched account does not load data into the current
                    // session.
                    ESApp.getInstance().fetchOrganizationDetails(tenantId, null)
                }

                // Update event details
                val selectedEvent = ESApp.getInstance().selectedEvent
                if (selectedEvent != null && !isLoggedInAsDifferentUser) {
                    // The refresh reuses the selected event's stored preview, version and catch-up
                    // fields so the event is reloaded in the same state it was opened with.
                    ESApp.getInstance().fetchEventDetails(null, selectedEvent.id, selectedEvent.isPreview, selectedEvent.previewCode, selectedEvent.lastVersion, false, selectedEvent.catchUpFrom, selectedEvent.caughtUpThrough)
                }
            }

            // Handle response in main thread
            withContext(Dispatchers.Main) {
                // The nullable cast gives null when no dialog has that tag;
                // dismissAllowingStateLoss avoids the exception a plain dismiss would throw if the
                // activity state was already saved.
                val loadingDialog = supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?
                loadingDialog?.dismissAllowingStateLoss()

                binding.submitButton.isEnabled = true

                // Success requires both a successful response and, in re-login mode, a matching
                // user ID; otherwise the error branch runs even though the server accepted the
                // credentials.
                if (loginResponse.success && !isLoggedInAsDifferentUser) {
                    // Update user data
                    ESApp.getInstance().rebuildNavMenu = true
                    ESAccountManager.updateProfile(applicationContext, null)
                    if (isReloginPrompt) {
                        ESAccountManager.logSuccessfulRelogin(this@AccountLoginPasswordActivity)
                    }

                    // If the user is logging in to open a restricted event, don't fetch the organization catalog yet
                    if (!isAuthenticatingForRestrictedEvent) {
                        Timber.v("Fetching organization catalog")
                        ESApp.getInstance().fetchOrganizationCatalog(applicationContext, null)
                    } else {
                        // Set flag to indicate organization catalog should be fetched after event opens
                        Timber.v("Deferring organization catalog update")
                        ESApp.getInstance().setShouldUpdateOrgCatalogOnNextEventOpened(true)

                        // If an event ID is passed in, open the event immediately
                        if (eventId > 0) {
                            val intentEventActivity = Intent(this@AccountLoginPasswordActivity, EventLoaderActivity::class.java)
                            intentEventActivity.putExtra("EventID", eventId)
                            intentEventActivity.putExtra("IsAuthenticatingForRestricted", true)
                            startActivity(intentEventActivity)
                        }
                    }

                    // Close activity
                    finish()
                } else {
                    // The different-user case is checked first; otherwise the status code decides.
                    // For example, 400 shows the invalid-login message, while 500 or any other
                    // unlisted code falls through to the service-unavailable message.
                    val errorMessage = when {
                        // Override error message in the relogin flow
                        isLoggedInAsDifferentUser -> {
                            val nameDefaultString = reloginDisplayName ?: getString(R.string.ReloginUserLoggedInAsDifferentUserDefaultName)
                            // The placeholder match ignores case, so "[Name]" in the resource is
                            // replaced as well.
                            getString(R.string.ReloginUserLoggedInAsDifferentUser).replace("[name]", nameDefaultString, ignoreCase = true)
                        }

                        else -> {
                            when (loginResponse.statusCode) {
                                NetworkDelegate.NO_CONNECTION -> {
                                    getString(R.string.ErrorNoConnection)
                                }
                                NetworkDelegate.PERMISSION_DENIED -> {
                                    getString(R.string.ErrorPermissionDeniedInternet)
                                }
                                400 -> {
                                    // Invalid account
                                    getString(R.string.ErrorInvalidLogin)
                                }
                                else -> {
                                    getString(R.string.ErrorServiceUnavailable)
                                }
                            }
                        }
                    }

                    // Show error
                    this@AccountLoginPasswordActivity.toast(errorMessage, Toast.LENGTH_LONG)
                    binding.submitButton.isEnabled = true
                }
            }
        }
    }

    /**
     * Positive dismisses the dialog and logs out, negative only dismisses it, and neutral does
     * nothing; both dismissals find the dialog by the tag used in show below.
     */
    private fun displayLogoutPrompt() {
        // Set up dialog fragment
        val contextualDialog = MultiButtonDialogFragment.newInstance()
        val params = Bundle()
        // An icon ID of 0 is passed through the arguments bundle along with the title, message and
        // button texts.
        params.putInt("iconId", 0)
        params.putString("title", getString(R.string.DialogReloginCancelTitle))
        params.putString("message", getString(R.string.DialogReloginCancelMessage))
        params.putString("yesButtonText", getString(R.string.LogOut))
        params.putString("noButtonText", getString(R.string.Cancel))

        contextualDialog.arguments = params
        contextualDialog.setListener(object : MultiButtonDialogFragmentListener {
            override fun onPositiveActionSelected() {
                // Close dialog fragment
                try {
                    // A failed dismissal is only logged, so logOut still runs after the user
                    // chooses to log out.
                    val oldFragment = supportFragmentManager.findFragmentByTag("YesNoDialogFragment") as MultiButtonDialogFragment?
                    oldFragment?.dismiss()
                } catch (e: Exception) {
                    Timber.w("Could not close dialog fragment")
                }
                logOut()
            }

            override fun onNeutralActionSelected() {}

            override fun onNegativeActionSelected() {
                // Close dialog fragment
                try {
                    val oldFragment = supportFragmentManager.findFragmentByTag("YesNoDialogFragment") as MultiButtonDialogFragment?
                    oldFragment?.dismiss()
                } catch (e: Exception) {
                    Timber.w("Could not close dialog fragment")
                }
            }
        }
        )

        // Open dialog
        contextualDialog.show(supportFragmentManager, "YesNoDialogFragment")
    }

    /**
     * The positive button finishes this activity once the user acknowledges the check-your-email
     * message.
     */
    private fun displayAccountCreatedDialog() {
        // Build the alert dialog
        val dialogBuilder = AlertDialog.Builder(this)

        dialogBuilder.setTitle(R.string.SignupCheckEmailDialogTitle)
        dialogBuilder.setMessage(R.string.SignupCheckEmailDialogMessage)
        dialogBuilder.setPositiveButton(R.string.SignupCheckEmailDialogButton) { dialog, id ->
            // Close activity
            finish()
        }

        // Show the alert dialog
        dialogBuilder.show()
    }

    private fun logOut() {
        // Show loading indicator
        LoadingDialogFragment.newInstance(getString(R.string.DialogMessageLoggingOut)).show(supportFragmentManager, "LoadingDialogFragment")

        // Sign the user out in the background
        CoroutineScope(Dispatchers.IO).launch {
            // The session is ended on the IO thread. The loading dialog opened above is
            // dismissed on the main thread whatever the result.
            val success = ESAccountManager.terminateUserSession(this@AccountLoginPasswordActivity, "User canceled out of re-login prompt", false)
            withContext(Dispatchers.Main) {
                val loadingDialog = supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?
                loadingDialog?.dismissAllowingStateLoss()

                // If the operation completed successfully, notify the user and restart the app
                if (success) {
                    // Clearing the task and starting a new one makes AppLoaderActivity the root of
                    // a fresh task, and finishAffinity closes the remaining activities in this
                    // task.
                    val loadActivity = Intent(this@AccountLoginPasswordActivity, AppLoaderActivity::class.java)
                    loadActivity.apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(loadActivity)
                    this@AccountLoginPasswordActivity.toast(R.string.ToastLoggedOut)
                    finishAffinity()
                }
                // If the operation failed, fall back to a factory reset
                else {
                    Timber.e("Failed to clear user data.")
                    // The safe cast yields null instead of throwing if the service is unavailable;
                    // clearApplicationUserData wipes all of the app's stored data.
                    val appManager = this@AccountLoginPasswordActivity.getSystemService(ACTIVITY_SERVICE) as? ActivityManager
                    appManager?.clearApplicationUserData()
                }
            }
        }
    }
}
