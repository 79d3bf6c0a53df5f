/*
 * Loads the offered networks and the user's links, then adds one URL field per network, prefilled
 * with the existing link. Save replaces all links with the non-blank fields. A failed load shows
 * an error and closes the screen.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.greendao.ExternalIdentityProvider
import com.telrerix.eventsential.greendao.UserExternalIdentity

/** The profile's links to social networks: one address per network the server offers. */
class ProfileSocialNetworksActivity : AccountFormActivity() {
    /**
     * A linked map, so the fields and the saved links keep the server's order of providers.
     */
    val fields = LinkedHashMap<ExternalIdentityProvider, EditText>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpForm(getString(R.string.SocialNetworksTitle), R.string.Save) { save() }
        addText(getString(R.string.SocialNetworksInstructions))
        runRequest(null, { ESAccountManager.socialNetworks(this, null) }) { response ->
            val networks = response.data as? ESAccountManager.SocialNetworks
            if (networks == null) {
                showError(response.statusCode, R.string.ErrorServiceUnavailable)
                finish()
                return@runRequest
            }
            for (provider in networks.providers) {
                // A provider's existing link is matched on its provider key, not its display name.
                // A provider with no link gets an empty field.
                fields[provider] = addField(provider.name, networks.identities.find { it.provider == provider.provider }?.profileUrl,
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
            }
        }
    }

    private fun save() {
        // Blank fields are dropped, so clearing a field leaves that network out of the saved list.
        val links = fields.mapNotNull { (p, field) ->
            field.text.toString().trim().ifEmpty { null }?.let { UserExternalIdentity(null, p.name, p.auth, p.provider, null, null, it) }
        }
        send(R.string.ToastProfileSaved, R.string.ErrorInvalidProfileLink) { ESAccountManager.socialNetworks(this, links) }
    }
}
