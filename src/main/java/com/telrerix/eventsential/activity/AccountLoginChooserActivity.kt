/*
 * Login chooser screen that reads its launch extras, sets its title and message according to
 * whether it is a relogin prompt, and forwards the user to one of three login activities. onCreate
 * stores the event and tenant ids, the restricted flag and the relogin flag, the last in the base
 * class, and then wires every button. In relogin mode the close button goes to the base class's
 * logout prompt, and the diagnostics button's visibility follows the production flag. Otherwise
 * close simply finishes. exportDiagnosticInfo gathers up to 300 stored diagnostic events and
 * passes them as plain text to a share chooser.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityAccountLoginChooserBinding
import com.telrerix.eventsential.greendao.dao.DiagnosticEventDao
import com.telrerix.eventsential.util.Extensions
import com.telrerix.eventsential.util.ProductBranding
import com.telrerix.eventsential.util.Tools
import java.text.DateFormat
import java.util.Locale
import timber.log.Timber

/**
 * Allows users to choose from various forms to log in with.
 * When an option is selected, it will present them with their respective account login activity.
 */
class AccountLoginChooserActivity : AccountLoginBaseActivity() {

    /**
     * Assigned in onCreate before any listener that uses it can fire.
     */
    private lateinit var binding: ActivityAccountLoginChooserBinding

    /**
     * This is 0 when the EventID extra is missing, and it is passed on unchanged to whichever flow
     * is chosen.
     */
    private var eventId: Long = 0

    /**
     * This is 0 when the TenantID extra is missing, and it is passed on unchanged like eventId.
     */
    private var orgId: Long = 0

    /**
     * This screen only forwards this flag; it does not act on it.
     */
    private var isAuthenticatingForRestrictedEvent = false


    /**
     * @see AppCompatActivity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountLoginChooserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpStatusBar(ContextCompat.getColor(this, R.color.MaterialBackgroundColor))

        // A key that chooses a sales-pitch line. It is ignored in relogin mode.
        val message = intent.getStringExtra("LoginMessage")
        this.eventId = intent.getLongExtra("EventID", 0)
        this.orgId = intent.getLongExtra("TenantID", 0)
        this.isAuthenticatingForRestrictedEvent = intent.getBooleanExtra("IsAuthenticatingForRestricted", false)
        // This must be set before isReloginPrompt() is read just below and later in closeWindow.
        setReloginPrompt(intent.getBooleanExtra("IsReloginPrompt", false))
        if (isReloginPrompt()) {
            binding.title.text = getString(R.string.ReloginPromptChooserTitle)
            Extensions.showText(binding.message, getString(R.string.ReloginPromptChooserInstructions))
            Extensions.showIfNot(binding.exportDiagnosticInfo, ESApp.instance.isProduction)
        } else {
            binding.title.text = getString(R.string.LoginChooserTitle)

            var messageString: String? = null

            // For example, "Messaging" maps to the messaging pitch, while "none" or an unknown key
            // gives null. A null or blank extra skips showText entirely.
            if (!message.isNullOrBlank()) {
                messageString = when (message) {
                    "none" -> null
                    "LikeOrComment" -> getString(R.string.SalesPitchRiderLikeOrComment)
                    "Messaging" -> getString(R.string.SalesPitchRiderMessaging)
                    "ReportContent" -> getString(R.string.SalesPitchRiderReport)
                    "TimelinePost" -> getString(R.string.SalesPitchRiderTimelineCompose)
                    "RestrictedEvent" -> getString(R.string.SalesPitchRiderRestrictedEvent)
                    else -> null
                }

                // messageString may be null here, for "none" or an unrecognised key.
                Extensions.showText(binding.message, messageString)
            }

            // Outside relogin mode the diagnostics button is always hidden.
            Extensions.hide(binding.exportDiagnosticInfo)
        }

        ProductBranding.setUpProductHeader(this, binding.header.header)

        // Close goes through closeWindow so that relogin mode can ask before leaving.
        binding.header.close.setOnClickListener {
            closeWindow()
        }

        binding.privacyPolicy.setOnClickListener {
            val intent = Intent(this@AccountLoginChooserActivity, WebViewActivity::class.java)
            intent.putExtra("URL", Tools.generatePrivacyPolicyUrl(this))
            intent.putExtra("Title", getString(R.string.LoginFormPrivacyPolicy))
            startActivity(intent)
        }

        // Each flow gets the same four extras. The chooser finishes so that Back does not return
        // to it.
        binding.flowEmailLink.setOnClickListener {
            val intent = Intent(this, AccountLoginMagicLinkActivity::class.java)
            intent.putExtra("IsReloginPrompt", isReloginPrompt())
            intent.putExtra("IsAuthenticatingForRestricted", this.isAuthenticatingForRestrictedEvent)
            intent.putExtra("EventID", this.eventId)
            intent.putExtra("TenantID", this.orgId)
            startActivity(intent)
            finish()
        }

        binding.flowAccessCode.setOnClickListener {
            val intent = Intent(this, AccountLoginAccessCodeActivity::class.java)
            intent.putExtra("IsReloginPrompt", isReloginPrompt())
            intent.putExtra("IsAuthenticatingForRestricted", this.isAuthenticatingForRestrictedEvent)
            intent.putExtra("EventID", this.eventId)
            intent.putExtra("TenantID", this.orgId)
            startActivity(intent)
            finish()
        }

        binding.flowPassword.setOnClickListener {
            val intent = Intent(this, AccountLoginPasswordActivity::class.java)
            intent.putExtra("IsReloginPrompt", isReloginPrompt())
            intent.putExtra("IsAuthenticatingForRestricted", this.isAuthenticatingForRestrictedEvent)
            intent.putExtra("EventID", this.eventId)
            intent.putExtra("TenantID", this.orgId)
            startActivity(intent)
            finish()
        }

        // The red tint is applied whether or not the button is visible.
        ViewCompat.setBackgroundTintList(binding.exportDiagnosticInfo, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.SystemRed)))

        binding.exportDiagnosticInfo.setOnClickListener {
            exportDiagnosticInfo()
        }
    }


    /**
     * Dismisses this window. If this is a relogin prompt, then it will
     * pop up a prompt to allow them to confirm if they want to log out
     * instead.
     */
    private fun closeWindow() {
        if (isReloginPrompt()) {
            displayLogoutPrompt()
        } else {
            // The keyboard is hidden only on the plain finish path, not before the logout prompt.
            Extensions.hideKeyboard(binding.title)
            finish()
        }
    }


    /**
     * A debugging feature that exports the diagnostics info to an intent.
     */
    private fun exportDiagnosticInfo() {
        val sb = StringBuilder()
        // Short date, long time and a fixed US locale give the same format whatever the device
        // locale.
        val dateFormat: DateFormat = DateFormat.getDateTimeInstance(
                DateFormat.SHORT,
                DateFormat.LONG,
                Locale.US
        )
        // The query sorts newest first so that the 300 limit keeps the most recent events. For
        // example, with 500 stored, the oldest 200 are dropped.
        val events = ESApp.instance.daoSession.diagnosticEventDao.queryBuilder()
            .orderDesc(DiagnosticEventDao.Properties.Timestamp)
            .limit(300)
            .list()
        // Re-sorting ascending makes the text read oldest first, and a list of 0 or 1 events needs
        // no sort.
        if (events.size > 1) {
            events.sortBy { it.timestamp }
        }
        for (event in events) {
            // "?" stands in if format yields null.
            val dateStr = dateFormat.format(event.timestamp) ?: "?"
            // Each event becomes one line of the form "date: message".
            sb.append(dateStr).append(": ").append(event.message).append("\n")
        }

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        // The whole log travels in a single text extra. If starting the chooser throws, the error
        // is logged and the too-large error toast is shown.
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString())
        try {
            startActivity(Intent.createChooser(intent, "Export diagnostic info"))
        } catch (e: Exception) {
            Timber.e(e, "Failed to export diagnostic info")
            Extensions.toast(this, R.string.ErrorExportTooLarge)
        }
    }
}
