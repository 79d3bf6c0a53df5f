/*
 * Lets the user sign in with a six-digit access code, or submit one while already signed in. The
 * relogin, restricted-event, event and tenant extras are read once in onCreate. They are forwarded
 * unchanged when the user switches to the magic-link or password screen, which then replaces this
 * one. A text watcher keeps the submit button enabled and branded only while the input is valid.
 * The click handler checks the code again, shows a loading dialog and passes the code to doLogin.
 * Closing either asks about logging out during a relogin, or hides the keyboard and finishes.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.databinding.ActivityAccountLoginAccessCodeBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.util.Extensions
import com.telrerix.eventsential.util.ProductBranding
import com.telrerix.eventsential.util.Tools

class AccountLoginAccessCodeActivity : AccountLoginCodeBaseActivity() {

    private lateinit var binding: ActivityAccountLoginAccessCodeBinding

    /**
     * EventID and TenantID default to 0 when their extras are absent, and they are only ever
     * forwarded as they are to the other login screens.
     */
    private var eventId: Long = 0L
    private var isAuthenticatingForRestrictedEvent = false
    private var tenantId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountLoginAccessCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpStatusBar(ContextCompat.getColor(this, R.color.MaterialBackgroundColor))

        // The inherited isReloginPrompt decides what closing the window does, and it is also
        // passed on to the other login flows.
        isReloginPrompt = intent.getBooleanExtra("IsReloginPrompt", false)
        isAuthenticatingForRestrictedEvent = intent.getBooleanExtra("IsAuthenticatingForRestricted", false)
        eventId = intent.getLongExtra("EventID", 0L)
        tenantId = intent.getLongExtra("TenantID", 0L)

        // Set this differently if the user is logged in or not
        val isLoggedIn = ESAccountManager.isLoggedIn(this)

        ProductBranding.setUpProductHeader(this, binding.header.header)

        binding.header.close.setOnClickListener { closeWindow() }

        // A signed-in user gets navigation wording and none of the alternate sign-in links or the
        // privacy link, so their click listeners are never attached.
        if(isLoggedIn) {

            binding.title.text = getString(R.string.AccessCodeNavigationHeading)
            binding.instructions.text = getString(R.string.AccessCodeNavigationInstructions)
            binding.submitButton.text = getString(R.string.AccessCodeNavigationButton)
            Extensions.hide(binding.flowEmailLink)
            Extensions.hide(binding.flowPassword)
            Extensions.hide(binding.privacyPolicy)

        } else {

            binding.flowEmailLink.setOnClickListener {

                //Pass through to the magic link screen with the same params
                val intent = Intent(this, AccountLoginMagicLinkActivity::class.java)
                intent.putExtra("IsReloginPrompt", isReloginPrompt)
                intent.putExtra("IsAuthenticatingForRestricted", isAuthenticatingForRestrictedEvent)
                intent.putExtra("EventID", eventId)
                intent.putExtra("TenantID", tenantId)
                startActivity(intent)
                // Finishing here makes the magic-link screen replace this one, so pressing back
                // does not return to it; the privacy link below does not finish, so back does
                // return.
                finish()
            }

            binding.flowPassword.setOnClickListener {

                //Pass through to the password screen with the same params
                val intent = Intent(this, AccountLoginPasswordActivity::class.java)
                intent.putExtra("IsReloginPrompt", isReloginPrompt)
                intent.putExtra("IsAuthenticatingForRestricted", isAuthenticatingForRestrictedEvent)
                intent.putExtra("EventID", eventId)
                intent.putExtra("TenantID", tenantId)
                startActivity(intent)
                finish()
            }

            binding.privacyPolicy.setOnClickListener {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("URL", Tools.generatePrivacyPolicyUrl(this))
                intent.putExtra("Title", getString(R.string.LoginFormPrivacyPolicy))
                startActivity(intent)
            }
        }

        binding.submitButton.setOnClickListener {

            val token = binding.codeInput.text.toString()
            // The code must be exactly 6 characters that parse as an integer. For example,
            // "012345" passes, while "12345" or "12a456" shows the error toast.
            if (token.length != 6 || token.toIntOrNull() == null) {

                Extensions.toast(this, R.string.LoginAccessCodeError)

            }else {

                val message = getString(R.string.DialogMessagePleaseWait)
                // The dialog is shown before doLogin starts, and this handler never dismisses it.
                LoadingDialogFragment.newInstance(message).show(supportFragmentManager, "LoadingDialogFragment");

                doLogin(token, LoginType.ACCESS_CODE)
            }
        }

        binding.codeInput.addTextChangedListener(object: TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit, so the button state follows the current text.
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })

        binding.codeInput.requestFocus()// Focus the token field
    }

    /**
     * Update (or set) whether or not the submit button is clickable or not based on the validity of the
     * access code entered.
     *
     */
    private fun updateSubmitButton() {

        val textGiven = binding.codeInput.text
        // Valid means exactly 6 characters that parse as a number. For example, "123456" enables
        // the button, while "12 456" disables it; for 6 characters this accepts the same strings
        // as the Int check in the click handler.
        val isValid = textGiven != null && textGiven.length == 6 && textGiven.toString().toLongOrNull() != null
        binding.submitButton.isEnabled = isValid

        // Gives visible feedback: gray while the input is invalid, and the product's dark branding
        // color once the input is valid.
        if(isValid) {
            ViewCompat.setBackgroundTintList(binding.submitButton, ColorStateList.valueOf(ProductBranding.getProductBrandingColorDark(this)))
        } else {
            ViewCompat.setBackgroundTintList(binding.submitButton, ColorStateList.valueOf(Color.GRAY))
        }
    }

    private fun closeWindow(){

        // During a relogin prompt, closing asks about logging out instead of simply dismissing the
        // screen.
        if(isReloginPrompt) {
            displayLogoutPrompt()
        } else {
            // Hides the soft keyboard belonging to the code field before the activity finishes.
            Extensions.hideKeyboard(binding.codeInput)
            finish()
        }
    }
}
