/*
 * Builds an edit form from the stored profile: five text fields, then one row per stored e-mail
 * address, then a field for one new address. Every address except the account's own gets a remove
 * button. Removing a row only takes the address out of the emails list held here, and nothing
 * reaches the server until Save. Save checks the names and the new address, then sends the edited
 * profile with the remaining addresses plus the new one.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.greendao.UserProfile
import com.telrerix.eventsential.util.Extensions.toast

/**
 * Edits the profile's fields and its list of e-mail addresses ("Autoscroll"="AutoscrollToEmails"
 * scrolls to that list). The account's own address can't be removed.
 */
class ProfileEditActivity : AccountFormActivity() {
    lateinit var givenName: EditText
    lateinit var familyName: EditText
    lateinit var bio: EditText
    lateinit var website: EditText
    lateinit var phone: EditText
    lateinit var newEmail: EditText
    lateinit var emailList: LinearLayout
    /**
     * Addresses kept so far, in stored order. The rows' remove buttons shrink this list, and save
     * sends it.
     */
    private val emails = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored profile is read from preferences. Without one there is nothing to edit, so
        // the screen closes.
        val profile = ESAccountManager.getMyProfile(this)
        if (profile == null) {
            finish()
            return
        }
        setUpForm(getString(R.string.ProfileEditTitle), R.string.Save) { save(profile) }
        givenName = addField(getString(R.string.ProfileEditGivenName), profile.givenName)
        familyName = addField(getString(R.string.ProfileEditFamilyName), profile.familyName)
        bio = addField(getString(R.string.ProfileEditBio), profile.bio, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        website = addField(getString(R.string.ProfileEditWebsite), profile.websiteUrl, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
        phone = addField(getString(R.string.ProfileEditPhone), profile.phoneNumber, InputType.TYPE_CLASS_PHONE)

        val heading = addText(getString(R.string.ProfileEditEmailAddresses))
        emailList = LinearLayout(this).also { it.orientation = LinearLayout.VERTICAL }
        binding.form.addView(emailList)
        for (address in ESAccountManager.getEmailAddresses()) {
            // An entry with no address is skipped, so it gets neither a row nor a place in emails.
            val email = address.emailAddress ?: continue
            emails.add(email)
            val row = LinearLayout(this)
            row.addView(TextView(this).also {
                // The verified or unverified label has its [email] placeholder replaced with the
                // address.
                it.text = getString(if (address.isVerified) R.string.ProfileEditEmailVerified else R.string.ProfileEditEmailUnverified).replace("[email]", email)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            // The account's own address, compared without case, gets no remove button, so it
            // always stays in emails.
            if (!email.equals(profile.emailAddress, ignoreCase = true)) {
                row.addView(Button(this).also {
                    it.setText(R.string.ProfileEditEmailRemove)
                    it.setOnClickListener {
                        emails.remove(email)
                        emailList.removeView(row)
                    }
                })
            }
            emailList.addView(row)
        }
        newEmail = addField(getString(R.string.ProfileEditAddEmail), inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        if (intent.getStringExtra("Autoscroll") == "AutoscrollToEmails") {
            // Posted so it runs after layout, when heading.top holds the list heading's real
            // position.
            binding.scroll.post { binding.scroll.smoothScrollTo(0, heading.top) }
        }
    }

    private fun save(profile: UserProfile) {
        // Returns the trimmed text, or null when nothing is left, so a blank field is saved as
        // null.
        fun EditText.value() = text.toString().trim().ifEmpty { null }
        val added = newEmail.value()
        if (givenName.value() == null || familyName.value() == null) {
            toast(R.string.ErrorEnterYourName)
        } else if (added != null && (!added.contains('@') || !added.contains('.'))) {
            toast(R.string.ErrorInvalidEmail)
        } else {
            // The id, name, picture and the account's address are copied from the stored profile.
            // Only the five edited fields change.
            val edited = UserProfile(profile.id, givenName.value(), familyName.value(), profile.name, profile.displayPictureUrl,
                    profile.emailAddress, bio.value(), website.value(), phone.value())
            send(R.string.ToastProfileSaved, R.string.ErrorValidationFailure) {
                // A blank new-address field adds nothing; otherwise the new address is appended
                // after the kept ones.
                ESAccountManager.updateProfile(this, edited, emails + listOfNotNull(added))
            }
        }
    }
}
