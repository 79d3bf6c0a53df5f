/*
 * Reads the address and any name from the intent, fills the shared access-code layout with the
 * magic-link texts, and hides the layout's email-link, password and privacy-policy parts. A tap on
 * submit checks the typed code on the device. Only if it passes does it hide the keyboard, show
 * the loading dialog and hand the code to doLogin as a MAGIC_LINK log-in. The close button and
 * Back both go through closeWindow, which reads isReloginPrompt, so that flag is set from the
 * intent before either can be used.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityAccountLoginAccessCodeBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.util.Extensions
import com.telrerix.eventsential.util.ProductBranding

/**
 * Shown once a magic-link message was sent to "EmailAddress": the user types the code from it to
 * complete the log-in. "GivenName"/"FamilyName" are set when the account was just created.
 */
class AccountLoginMagicLinkSuccessActivity : AccountLoginCodeBaseActivity() {
    private lateinit var binding: ActivityAccountLoginAccessCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountLoginAccessCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpStatusBar(ContextCompat.getColor(this, R.color.MaterialBackgroundColor))
        ProductBranding.setUpProductHeader(this, binding.header.header)
        isReloginPrompt = intent.getBooleanExtra("IsReloginPrompt", false)

        val email = intent.getStringExtra("EmailAddress") ?: ""
        // Absent extras are dropped before joining, so with neither name the result is empty and
        // the plain instructions are chosen. With only a given name it is that name with no extra
        // space. The new-account text is picked only when the joined name is not blank.
        val name = listOfNotNull(intent.getStringExtra("GivenName"), intent.getStringExtra("FamilyName")).joinToString(" ")
        binding.title.text = getString(R.string.SignupCheckEmailDialogTitle)
        binding.instructions.text = getString(if (name.isBlank()) R.string.MagicLinkSuccessInstructions else R.string.MagicLinkSuccessNewAccount)
                .replace("[email]", email).replace("[name]", name)
        Extensions.hide(binding.flowEmailLink)
        Extensions.hide(binding.flowPassword)
        Extensions.hide(binding.privacyPolicy)

        binding.header.close.setOnClickListener { closeWindow() }
        binding.submitButton.isEnabled = true
        binding.submitButton.setOnClickListener {
            val code = binding.codeInput.text.toString().trim()
            // After trimming, the code must be six characters that parse as an Int: " 012345 "
            // passes, while "12345" or "12a456" only shows the error toast and nothing is sent.
            if (code.length != 6 || code.toIntOrNull() == null) {
                Extensions.toast(this, R.string.ErrorEnterMagicLinkCode)
            } else {
                Extensions.hideKeyboard(binding.codeInput)
                LoadingDialogFragment.newInstance(getString(R.string.DialogMessageLoggingIn)).show(supportFragmentManager, "LoadingDialogFragment")
                doLogin(code, LoginType.MAGIC_LINK)
            }
        }
        binding.codeInput.requestFocus()
    }

    /** As on the screen that sent the link, a relogin prompt can't be left without the logout prompt. */
    private fun closeWindow() {
        if (isReloginPrompt) displayLogoutPrompt() else finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = closeWindow()
}
