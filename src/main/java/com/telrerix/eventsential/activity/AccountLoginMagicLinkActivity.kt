/*
 * Runs a sign-in screen that asks the server to email a one-time link, switching between entering
 * an email, registering a new account with that email, and forced re-authentication of the stored
 * user. onCreate reads the launch extras, prepares relogin data, wires the buttons and picks the
 * starting FormMode. setFormMode shows and hides the field groups and resets fields, and
 * validateFormInput checks them according to formMode. generateLink sends the request off the main
 * thread and then either opens the success screen or, on a 404, switches from LOGIN to REGISTER.
 * The FormMode value is what ties these steps together.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.api.NetworkDelegate
import com.telrerix.eventsential.databinding.ActivityAccountLoginMagiclinkBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.util.Extensions
import com.telrerix.eventsential.util.ProductBranding
import com.telrerix.eventsential.util.Tools
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Activity for email-based authentication via magic link flow.
 * Handles both existing account login (email only) and new account registration (email, first name, last name).
 */
class AccountLoginMagicLinkActivity : AccountLoginBaseActivity() {
    
    /**
     * RELOGIN is chosen only at start-up, and REGISTER only after the server returns 404 for a
     * non-relogin request.
     */
    enum class FormMode {
        LOGIN,      // Email-only field
        REGISTER,   // Email (read-only), First Name, Last Name
        RELOGIN     // Email (pre-filled), forced re-authentication
    }

    //region Properties

    lateinit var binding: ActivityAccountLoginMagiclinkBinding

    /**
     * Read by closeWindow, validateFormInput and the 404 branch of generateLink, so it must always
     * match what setFormMode last displayed.
     */
    var formMode = FormMode.LOGIN
    /**
     * Set only in the 404 branch just before switching to REGISTER, where it fills the read-only
     * confirmation text.
     */
    var enteredEmailAddress = ""
    /**
     * Zero means no event was passed; generateLink sends such ids as null rather than 0.
     */
    private var eventId: Long = 0L
    private var tenantId: Long = 0L
    private var isAuthenticatingForRestrictedEvent = false

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountLoginMagiclinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpStatusBar(ContextCompat.getColor(this, R.color.MaterialBackgroundColor))

        // Missing extras fall back to false or 0, so a plain launch behaves as a normal login.
        setReloginPrompt(intent.getBooleanExtra("IsReloginPrompt", false))
        isAuthenticatingForRestrictedEvent =
            intent.getBooleanExtra("IsAuthenticatingForRestricted", false)
        eventId = intent.getLongExtra("EventID", 0L)
        tenantId = intent.getLongExtra("TenantID", 0L)
        ProductBranding.setUpProductHeader(this, binding.header.header)
        ViewCompat.setBackgroundTintList(
            binding.logout,
            ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.SystemRed)
            )
        )

        // Determine login mode
        if (isReloginPrompt()) {
            // Relogin needs the stored profile; without it the activity finishes before any
            // listener is attached or any mode is set.
            val prefill = ESAccountManager.getMyProfile(this)
            if (prefill == null) {
                Timber.e("Unable to locate user's existing profile data; closing relogin prompt")
                finish()
                return
            }
            setReloginUserId(prefill.id)
            // A profile with given name Ann and family name Lee gives the display name "Ann Lee".
            setReloginDisplayName("${prefill.givenName} ${prefill.familyName}")
        }

        binding.header.close.setOnClickListener { closeWindow() }
        binding.privacyPolicy.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("URL", Tools.generatePrivacyPolicyUrl(this))
            intent.putExtra("Title", getString(R.string.LoginFormPrivacyPolicy))
            startActivity(intent)
        }
        
        // The button stays disabled while the request runs, so repeated taps cannot send duplicate
        // links; the main-thread block in generateLink enables it again.
        binding.sendLink.setOnClickListener {
            if (validateFormInput()) {
                binding.sendLink.isEnabled = false
                Extensions.hideKeyboard(it)
                generateLink()
            }
        }
        // Returning to LOGIN clears the name fields, so the next request is sent without names.
        binding.changeEmailAddress.setOnClickListener { setFormMode(FormMode.LOGIN) }
        binding.logout.setOnClickListener { closeWindow() }
        
        // Alternate authentication flow buttons
        binding.flowAccessCode.setOnClickListener {
            val intent = Intent(this, AccountLoginAccessCodeActivity::class.java)
            intent.putExtra("IsReloginPrompt", isReloginPrompt())
            intent.putExtra("IsAuthenticatingForRestricted", isAuthenticatingForRestrictedEvent)
            intent.putExtra("EventID", eventId)
            intent.putExtra("TenantID", tenantId)
            startActivity(intent)
            finish()
        }
        binding.flowPassword.setOnClickListener {
            val intent = Intent(this, AccountLoginPasswordActivity::class.java)
            intent.putExtra("IsReloginPrompt", isReloginPrompt())
            intent.putExtra("IsAuthenticatingForRestricted", isAuthenticatingForRestrictedEvent)
            intent.putExtra("EventID", eventId)
            intent.putExtra("TenantID", tenantId)
            startActivity(intent)
            finish()
        }
        
        // Set initial form mode
        if (isReloginPrompt()) {
            setFormMode(FormMode.RELOGIN)
        } else {
            setFormMode(FormMode.LOGIN)
        }
    }

    /**
     * Used by the close button, the logout button and back, so in RELOGIN none of them simply
     * dismisses the screen; the logout prompt is shown instead.
     */
    private fun closeWindow() {
        if (formMode == FormMode.RELOGIN) {
            displayLogoutPrompt()
        } else {
            Extensions.hideKeyboard(binding.emailInputContainer)
            finish()
        }
    }

    /**
     * Changes the visible mode of the Magic Link login form.
     */
    internal fun setFormMode(mode: FormMode) {
        // In REGISTER the email field is hidden but keeps its text, and generateLink still reads
        // it from there.
        formMode = mode
        when (mode) {
            FormMode.LOGIN -> {
                Extensions.show(binding.emailInputContainer)
                Extensions.show(binding.emailInputInstructions)
                Extensions.hide(binding.createAccountContainer)
                Extensions.hide(binding.logout)
                Extensions.hide(binding.changeEmailAddress)
                // Clearing both name fields makes generateLink send null names in LOGIN mode, even
                // after the user has visited REGISTER.
                binding.emailReadOnly.text = ""
                binding.givenNameInput.setText("")
                binding.familyNameInput.setText("")
            }
            FormMode.REGISTER -> {
                Extensions.hide(binding.emailInputContainer)
                Extensions.hide(binding.emailInputInstructions)
                Extensions.show(binding.createAccountContainer)
                Extensions.hide(binding.logout)
                Extensions.show(binding.changeEmailAddress)
                // For example, a template containing "[email]" becomes the same text with that
                // placeholder replaced by the address the server did not recognise.
                binding.emailReadOnly.text = getString(R.string.MagicLinkNewAccountEmailConfirm).replace("[email]", enteredEmailAddress)
            }
            FormMode.RELOGIN -> {
                // If no account info is stored, the email field keeps whatever it already holds
                // and the user must type the address.
                val info = ESAccountManager.getAccountInfo(this)
                if (info != null) {
                    binding.emailInput.setText(info.email)
                }
                binding.emailInputInstructions.text = getString(R.string.MagicLinkReloginPromptInstructions)
                Extensions.show(binding.emailInputContainer)
                Extensions.hide(binding.createAccountContainer)
                Extensions.show(binding.logout)
                Extensions.hide(binding.changeEmailAddress)
            }
        }
    }

    /**
     * Returns false after showing a toast for the first failing rule; true allows generateLink to
     * run.
     */
    private fun validateFormInput(): Boolean {
        when (formMode) {
            FormMode.LOGIN, FormMode.RELOGIN -> {
                // Validate email
                val email = binding.emailInput.text?.trim()
                if (email.isNullOrBlank()) {
                    Extensions.toast(this, R.string.ErrorEnterYourEmail)
                    return false
                }
                // This is a loose check: "a@b" fails because it has no dot, while "a.b@c" passes
                // because it has both characters anywhere.
                if (!email.contains('@') || !email.contains('.')) {
                    Extensions.toast(this, R.string.ErrorInvalidEmail)
                    return false
                }
            }
            // The email is not checked again here, because it already passed validation in LOGIN
            // before the server returned 404.
            FormMode.REGISTER -> {
                // Validate first and last names
                val firstName = binding.givenNameInput.text?.trim()
                val lastName = binding.familyNameInput.text?.trim()
                
                if (firstName.isNullOrBlank() || lastName.isNullOrBlank()) {
                    Extensions.toast(this, R.string.ErrorInvalidNameMagicLink)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Generates magic link by calling API with email, optionally including first/last names for new accounts.
     */
    private fun generateLink() {
        // Extract field values
        val emailAddress = binding.emailInput.text.toString().trim()
        // The name fields are read in every mode; outside REGISTER they are empty and become null
        // below.
        val firstName = binding.givenNameInput.text.toString().trim()
        val lastName = binding.familyNameInput.text.toString().trim()
        
        // Prepare API parameters
        val firstNameParam = if (firstName.isNotBlank()) firstName else null
        val lastNameParam = if (lastName.isNotBlank()) lastName else null
        // takeIf turns the default 0, or any negative id, into null; for example, tenantId 0
        // becomes null and 42 stays 42.
        val tenantIdParam = tenantId.takeIf { it > 0 }
        val eventIdParam = eventId.takeIf { it > 0 }
        
        // Show loading dialog
        val loadingMessage = getString(R.string.DialogMessagePleaseWait)
        val loadingDialog = LoadingDialogFragment.newInstance(loadingMessage)
        // The tag must match the lookup in the main-thread block, which finds and dismisses the
        // dialog by this tag.
        loadingDialog.show(supportFragmentManager, "LoadingDialogFragment")
        
        // The request runs on the IO dispatcher and all UI work returns to Main. The scope is not
        // tied to the activity, so the callback can run after the activity is destroyed (for
        // example, recreated on rotation); it then does nothing.
        CoroutineScope(Dispatchers.IO).launch {
            // The response provides a success flag and a statusCode, which may be an HTTP code or
            // one of the NetworkDelegate constants checked below.
            val response = NetworkDelegate.generateMagicLink(
                this@AccountLoginMagicLinkActivity,
                emailAddress,
                tenantIdParam,
                eventIdParam,
                firstNameParam,
                lastNameParam
            )
            
            withContext(Dispatchers.Main) {
                if (isDestroyed) return@withContext
                // Dismiss loading dialog
                val dialog = supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?
                dialog?.dismissAllowingStateLoss()
                
                binding.sendLink.isEnabled = true
                
                // On success the success screen receives the exact values that were sent,
                // including null names and ids.
                if (response.success) {
                    // Success - navigate to check email activity
                    Timber.d("Magic link generated successfully")
                    
                    val intent = Intent(this@AccountLoginMagicLinkActivity, AccountLoginMagicLinkSuccessActivity::class.java)
                    intent.putExtra("EmailAddress", emailAddress)
                    intent.putExtra("GivenName", firstNameParam)
                    intent.putExtra("FamilyName", lastNameParam)
                    intent.putExtra("IsReloginPrompt", isReloginPrompt())
                    intent.putExtra("IsAuthenticatingForRestricted", isAuthenticatingForRestrictedEvent)
                    // Casting to Serializable? selects the putExtra overload that accepts a
                    // nullable value, so an absent id is passed as null instead of 0.
                    intent.putExtra("EventID", eventIdParam as Serializable?)
                    intent.putExtra("TenantID", tenantIdParam as Serializable?)
                    startActivity(intent)
                    finish()
                    
                } else {
                    // Determine error toast message
                    if (response.statusCode == 404) {
                        // Email doesn't match existing account
                        if (formMode == FormMode.RELOGIN) {
                            // Forced relogin with wrong email - fail with error
                            Extensions.toast(this@AccountLoginMagicLinkActivity, R.string.ErrorNoEmailMatchDuringForcedRelogin)
                        } else {
                            // Create account mode - switch to registration mode
                            enteredEmailAddress = emailAddress
                            setFormMode(FormMode.REGISTER)
                        }
                        // Returning here skips the generic error toast, because the REGISTER form
                        // or the relogin toast already tells the user what happened.
                        return@withContext
                    }
                    
                    // Handle other error codes - choose appropriate message
                    val errorMessage = when (response.statusCode) {
                        NetworkDelegate.NO_CONNECTION -> getString(R.string.ErrorNoConnection)
                        NetworkDelegate.PERMISSION_DENIED -> getString(R.string.ErrorPermissionDeniedInternet)
                        400 -> getString(R.string.ErrorValidationFailure)
                        else -> getString(R.string.ErrorServiceUnavailable)
                    }
                    
                    Extensions.toast(this@AccountLoginMagicLinkActivity, errorMessage, Toast.LENGTH_LONG)
                }
            }
        }
    }

    /**
     * Back is sent through closeWindow, so in RELOGIN it opens the logout prompt instead of
     * dismissing the screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Override back button default behavior.
        closeWindow()
    }
}
