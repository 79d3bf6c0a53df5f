/*
 * Gives account form screens a shared layout: setUpForm inflates the binding and wires the submit
 * button, and the add methods append views to the form in call order. runRequest disables submit
 * and runs the call on an IO coroutine behind an optional loading dialog, then dismisses the
 * dialog, re-enables submit and hands the response back on the main thread. send builds on
 * runRequest, and showError turns a failing status code into a toast.
 */
package com.telrerix.eventsential.activity

import android.content.res.ColorStateList
import android.text.InputType
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.NetworkDelegate
import com.telrerix.eventsential.api.NetworkResponse
import com.telrerix.eventsential.databinding.ActivityAccountFormBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.util.Extensions.hideKeyboard
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.ProductBranding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The base of the account's form screens: a toolbar, the fields each screen adds, and a submit
 * button; requests run off the main thread behind a loading dialog.
 */
open class AccountFormActivity : BaseActivity() {
    /**
     * Set only in setUpForm; the add methods and runRequest throw if a subclass calls them before
     * it.
     */
    lateinit var binding: ActivityAccountFormBinding

    protected fun setUpForm(title: String?, submitLabel: Int, onSubmit: () -> Unit) {
        binding = ActivityAccountFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar(binding.toolbar.toolbar, ProductBranding.getProductBrandingColor(this), false)?.title = title
        binding.submit.setText(submitLabel)
        ViewCompat.setBackgroundTintList(binding.submit, ColorStateList.valueOf(ProductBranding.getProductBrandingColorDark(this)))
        binding.submit.setOnClickListener {
            // The keyboard is hidden first, so it does not cover the toast or dialog that onSubmit
            // may show.
            it.hideKeyboard()
            onSubmit()
        }
    }

    protected fun addText(text: String?): TextView = TextView(this).also {
        it.text = text
        // The values are in pixels: 32 above the text and 8 below it.
        it.setPadding(0, 32, 0, 8)
        binding.form.addView(it)
    }

    protected fun addField(hint: String?, text: String? = null, inputType: Int = InputType.TYPE_CLASS_TEXT): EditText = EditText(this).also {
        it.hint = hint
        it.inputType = inputType
        // A null text leaves the field empty, so the hint shows.
        it.setText(text)
        binding.form.addView(it)
    }

    protected fun addSwitch(label: Int): SwitchCompat = SwitchCompat(this).also {
        it.setText(label)
        binding.form.addView(it)
    }

    /** Runs [call] off the main thread, behind a loading dialog with [message] if given, then [done] on the main thread. */
    protected fun runRequest(message: Int?, call: () -> NetworkResponse, done: (NetworkResponse) -> Unit) {
        // Disabling submit stops a second tap from sending the request again while it runs.
        binding.submit.isEnabled = false
        // With a null message no dialog is shown, and the lookup after the call finds nothing to
        // dismiss.
        if (message != null) LoadingDialogFragment.newInstance(getString(message)).show(supportFragmentManager, "LoadingDialogFragment")
        CoroutineScope(Dispatchers.IO).launch {
            val response = call()
            withContext(Dispatchers.Main) {
                (supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?)?.dismissAllowingStateLoss()
                binding.submit.isEnabled = true
                if (!response.success) Timber.e("Request failed: ${response.statusCode}")
                done(response)
            }
        }
    }

    /** Sends the form with [call]: on success toasts [successMessage] and closes; otherwise shows the error ([badRequest] for 400). */
    protected fun send(successMessage: Int, badRequest: Int, call: () -> NetworkResponse) = runRequest(R.string.DialogMessagePleaseWait, call) {
        if (it.success) {
            toast(successMessage)
            finish()
        } else {
            showError(it.statusCode, badRequest)
        }
    }

    /**
     * For example, a 401 status shows ErrorServiceUnavailable, while a 400 shows the screen's own
     * badRequest message.
     */
    protected fun showError(statusCode: Int, badRequest: Int) = toast(getString(when (statusCode) {
        NetworkDelegate.NO_CONNECTION -> R.string.ErrorNoConnection
        NetworkDelegate.PERMISSION_DENIED -> R.string.ErrorPermissionDeniedInternet
        400 -> badRequest
        else -> R.string.ErrorServiceUnavailable
    }), Toast.LENGTH_LONG)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
