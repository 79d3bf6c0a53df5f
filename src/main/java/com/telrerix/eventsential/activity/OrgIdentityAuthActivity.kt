package com.telrerix.eventsential.activity

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.util.Extensions.toast

/**
 * A plain stand-in for the sign-in page of an org's identity provider (a sign-in service, not rebuilt
 * here) for the source "id" (its sourceId) of "TenantID": the credentials go to the app's server,
 * which links that identity to the account.
 */
class OrgIdentityAuthActivity : AccountFormActivity() {
    lateinit var username: EditText
    lateinit var password: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = ESApp.getInstance().daoSession.identitySourceDao.load(intent.getLongExtra("id", 0))
        if (source == null || source.supportsAuthentication != true) {
            toast(R.string.ProfileEditAccountLinkInvalidConfig)
            finish()
            return
        }
        val tenantId = intent.getLongExtra("TenantID", 0).takeIf { it > 0 } ?: source.tenantId
        setUpForm(source.profileCardTitle ?: getString(R.string.ProfileEditAccountLinkTitle), R.string.IdentitySignInButton) {
            val user = username.text.toString().trim()
            val pass = password.text.toString()
            if (user.isEmpty() || pass.isEmpty()) {
                toast(R.string.IdentitySignInRequired)
            } else {
                send(R.string.ProfileEditAccountRelinkSuccessful, R.string.ErrorIdentitySignInFailed) {
                    ESAccountManager.linkOrganizationIdentity(this, tenantId, source.sourceId, user, pass)
                }
            }
        }
        addText(getString(R.string.IdentitySignInInstructions))
        username = addField(getString(R.string.IdentitySignInUsername))
        password = addField(getString(R.string.IdentitySignInPassword), inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }
}
