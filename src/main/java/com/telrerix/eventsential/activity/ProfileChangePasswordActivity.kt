/*
 * Takes the current password and a new one in two masked fields and sends both to the server
 * through the form's send step. A blank field stops the request and is marked as required.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager

/** Changes the account's password: the server checks the current one. */
class ProfileChangePasswordActivity : AccountFormActivity() {
    lateinit var currentPassword: EditText
    lateinit var newPassword: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpForm(getString(R.string.ChangePasswordTitle), R.string.ChangePasswordButton) { changePassword() }
        // Text input with the password variation, so both fields mask what is typed.
        val type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        currentPassword = addField(getString(R.string.ChangePasswordCurrent), inputType = type)
        newPassword = addField(getString(R.string.ChangePasswordNew), inputType = type)
    }

    private fun changePassword() {
        val fields = listOf(currentPassword, newPassword)
        // Every blank field gets its error at once, and a filled field has any earlier error
        // cleared, before the check below stops the request.
        fields.forEach { it.error = if (it.text.isBlank()) getString(R.string.SignupPasswordRequiredErrorLabel) else null }
        if (fields.any { it.text.isBlank() }) return
        val current = currentPassword.text.toString()
        val new = newPassword.text.toString()
        send(R.string.ToastPasswordChanged, R.string.ErrorWrongCurrentPassword) { ESAccountManager.changePassword(this, current, new) }
    }
}
