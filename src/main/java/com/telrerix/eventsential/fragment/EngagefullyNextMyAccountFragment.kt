/*
 * Shows the account screen for the selected organization: either a logged-out layout with a login
 * button, or the user's profile plus one account-link card per identity source of that
 * organization. loadData runs on every resume, asks ESAccountManager to update the profile, starts
 * a background identity fetch and draws the view straight away. When the fetch ends it sets
 * hasFetchedIdentities or hasFailedToFetchIdentities and calls setUpView again, which rebuilds
 * every card from those flags and from the identity rows stored locally for each source. Unlinking
 * goes through a confirmation dialog and a loading dialog, then redraws. The view binding exists
 * only between onCreateView and onDestroyView, so every path that runs later must check it first.
 */
package com.telrerix.eventsential.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat

import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.AccountLoginChooserActivity
import com.telrerix.eventsential.activity.AccountLogoutActivity
import com.telrerix.eventsential.activity.OrgIdentitiesUnlinkActivity
import com.telrerix.eventsential.activity.OrgIdentityAuthActivity
import com.telrerix.eventsential.activity.OrgIdentityRelinkEmailActivity
import com.telrerix.eventsential.activity.ProfileChangePasswordActivity
import com.telrerix.eventsential.activity.ProfileEditActivity
import com.telrerix.eventsential.activity.ProfilePreferencesActivity
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.databinding.FragmentEngagefullynextMyaccountBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragmentListener
import com.telrerix.eventsential.greendao.IdentitySource
import com.telrerix.eventsential.greendao.OrgExternalIdentity
import com.telrerix.eventsential.greendao.dao.IdentitySourceDao
import com.telrerix.eventsential.greendao.dao.OrgExternalIdentityDao
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Extensions.showIf
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.SettingsManager
import com.telrerix.eventsential.util.Tools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class EngagefullyNextMyAccountFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; null means there is no view to draw into.
     */
    private var _binding: FragmentEngagefullynextMyaccountBinding? = null
    /**
     * Throws if read while _binding is null, so code that can run after the view is destroyed
     * (coroutine results, dialog callbacks) must check _binding first, as setUpView does.
     */
    private val binding get() = _binding!!

    /**
     * Together with the next flag this gives three card states: both false means loading
     * (spinner), hasFetchedIdentities true means cards are built from local identities, and
     * hasFailedToFetchIdentities true means an error with a retry button. fetchIdentities always
     * sets the two flags as an opposite pair. loadData does not reset them, so a refresh keeps
     * showing the previous outcome until the new fetch finishes.
     */
    var hasFetchedIdentities = false
    var hasFailedToFetchIdentities = false

    /**
     * Replaced on every logged-in setUpView with the identities whose source belongs to the
     * selected organization; the card builder and the unlink click handlers read it.
     */
    private var userIdentities = ArrayList<OrgExternalIdentity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        _binding = FragmentEngagefullynextMyaccountBinding.inflate(
            inflater, container, false)

        //Logged-out elements
        binding.logIn.setOnClickListener {
            // Passes the selected organization's id as "TenantID", or 0L when no organization is
            // selected; when the fragment has no activity, the elvis branch makes the click a
            // no-op.
            activity?.let {act ->
                startActivity(Intent(act, AccountLoginChooserActivity::class.java).putExtra("TenantID", ESApp.getInstance().selectedOrg?.id ?: 0L))
            } ?: return@setOnClickListener
        }

        //Logged-in elements
        binding.logOut.setOnClickListener {
            activity?.let {act ->
                startActivity(Intent(act, AccountLogoutActivity::class.java))
            } ?: return@setOnClickListener
        }
        // Each profile row opens its own screen; changes made there show up here because returning
        // triggers onResume, which reloads and redraws.
        binding.editProfileRow.setOnClickListener {
            activity?.let {activity ->
                startActivity(Intent(activity, ProfileEditActivity::class.java))
            } ?: return@setOnClickListener
        }
        binding.changePasswordRow.setOnClickListener {
            activity?.let {activity ->
                startActivity(Intent(activity, ProfileChangePasswordActivity::class.java))
            } ?: return@setOnClickListener
        }
        binding.preferencesRow.setOnClickListener {
            activity?.let {activity ->
                startActivity(Intent(activity, ProfilePreferencesActivity::class.java))
            } ?: return@setOnClickListener
        }

        //Theming
        ViewCompat.setBackgroundTintList(binding.logIn, brandingCsl)
        binding.logInIcon.setColorFilter(brandingColor)

        return binding.root 
    }

    /**
     * Reloading on each resume redraws the screen after returning from the login, logout, edit,
     * relink or unlink screens.
     */
    override fun onResume() {
        super.onResume() 

        loadData()
    }

    /**
     * The order matters: fetchIdentities only launches a coroutine, so setUpView on the last line
     * draws first using the current flags, and the fetch's completion calls setUpView again with
     * fresh results. Without an activity or a selected organization nothing is loaded and the view
     * keeps its previous contents.
     */
    override fun loadData() {
        super.loadData()

        //Set up
        val activity = activity ?: return
        val org = ESApp.getInstance().selectedOrg ?: return
        ESAccountManager.updateProfile(activity, null)
        fetchIdentities(org.id)
        setUpView()
    }

    /**
     * Public entry for redrawing; loadData, the fetch completion and a successful unlink all call
     * it. Each call either switches to the logged-out layout or fully rebuilds the logged-in
     * content, including every account-link card.
     */
    fun setUpView() {
        val activity = activity ?: return
        // A result that arrives after the view is gone is shown when the view resumes again.
        if (_binding == null) return
        val org = ESApp.getInstance().selectedOrg ?: return

        if (ESAccountManager.isLoggedIn(activity) == false) {
            //Not logged in
            binding.fixedTitle.show()
            binding.loginContainer.show()
            binding.logInIcon.show()

            // This hide list and the show list in the logged-in branch name the same fifteen
            // widgets; a widget added to one branch needs the matching call in the other, or it
            // stays visible after logging out.
            binding.logOut.hide()
            binding.scrollView.hide()
            binding.avatar.avatarLayout.hide()
            binding.name.hide()
            binding.email.hide()
            binding.editProfileRow.hide()
            binding.changePasswordRow.hide()
            binding.preferencesRow.hide()
            binding.accountLinkCardsContainer.hide()
            binding.bioHeader.hide()
            binding.bio.hide()
            binding.contactInfoHeader.hide()
            binding.websiteRow.hide()
            binding.phoneRow.hide()
            binding.emailRow.hide()

            return  //Don't need to fetch profile data if not logged in
        }

        //Logged in
        val profile = ESAccountManager.getMyProfile(activity)
        // Returning here leaves each widget's visibility as the previous call set it, so a missing
        // profile shows only the toast.
        if (profile == null) {
            Timber.e("Failed to load user's profile")
            activity.toast(R.string.ErrorUnableToLoadOwnProfile)
            return
        }

        //Show everything
        binding.fixedTitle.hide()
        binding.loginContainer.hide()
        binding.logInIcon.hide()
        binding.logOut.show()
        binding.scrollView.show()
        binding.avatar.avatarLayout.show()
        binding.name.show()
        binding.email.show()
        binding.editProfileRow.show()
        binding.changePasswordRow.show()
        binding.preferencesRow.show()
        binding.accountLinkCardsContainer.show()
        binding.bioHeader.show()
        binding.bio.show()
        binding.contactInfoHeader.show()
        binding.websiteRow.show()
        binding.phoneRow.show()
        binding.emailRow.show()

        //Account link cards
        userIdentities.clear()
        binding.accountLinkCardsContainer.removeAllViews()
        // Two local queries: first the identity sources whose TenantId is the selected
        // organization, then the identities whose SourceId is one of those sources. For example,
        // sources a and b for organization 7 keep only identities of sources a or b, so identities
        // of other organizations never reach the cards.
        val identitySources = ESApp.getInstance().daoSession.identitySourceDao.queryBuilder()
            .where(IdentitySourceDao.Properties.TenantId.eq(org.id)).list()
            .toList()
        userIdentities = ArrayList(ESApp.getInstance().daoSession.orgExternalIdentityDao.queryBuilder()
            .where(OrgExternalIdentityDao.Properties.SourceId.`in`(identitySources.map { it.sourceId }))
            .list().toList())
        Timber.v("Found ${userIdentities.size} identities")
        // One card per source, in query order; an organization with no sources gets no cards.
        for (identitySource in identitySources)
            showAccountLinkCard(identitySource)

        //Profile info
        binding.avatar.avatarLayout.setAvatar(
            profile.displayPictureUrl, profile.givenName, profile.familyName, brandingColor, false)
        binding.name.text = getString(
            R.string.FirstNameLastNameFormat, profile.givenName, profile.familyName)
        binding.email.text = profile.emailAddress
        // Blank counts as unset, so a bio of only spaces shows ProfileNotSetLabel, the same as a
        // null one; the website, phone and email rows below follow the same rule.
        if (profile.bio.isNullOrBlank()) binding.bio.text =
            activity.getString(R.string.ProfileNotSetLabel)
        else binding.bio.text = profile.bio
        if (profile.websiteUrl.isNullOrBlank()) binding.websiteLabel.text =
            activity.getString(R.string.ProfileNotSetLabel)
        else binding.websiteLabel.text = profile.websiteUrl
        if (profile.phoneNumber.isNullOrBlank()) binding.phoneLabel.text =
            activity.getString(R.string.ProfileNotSetLabel)
        else binding.phoneLabel.text = profile.phoneNumber
        if (profile.emailAddress.isNullOrBlank()) binding.emailLabel.text =
            activity.getString(R.string.ProfileNotSetLabel)
        else binding.emailLabel.text = profile.emailAddress
        // Only a non-blank abbreviation replaces the preferences label; otherwise the label keeps
        // the text it already had.
        if (org.abbreviation.isNullOrBlank() == false)
            binding.preferencesLabel.text = getString(
                R.string.EngagefullyNextMyAccountPreferencesAbbr, org.abbreviation)

        //More theming
        binding.editProfileIcon.imageTintList = brandingCsl
        binding.changePasswordIcon.imageTintList = brandingCsl
        binding.preferencesIcon.imageTintList = brandingCsl
        binding.websiteIcon.imageTintList = brandingCsl
        binding.phoneIcon.imageTintList = brandingCsl
        binding.emailIcon.imageTintList = brandingCsl
    }

    /**
     * Builds one card and adds it to the container exactly once on every path that gets past the
     * activity check. The checks come in a fixed order: fetch failed, still loading, active
     * identity for this source, inactive identity, none at all.
     */
    private fun showAccountLinkCard(identitySource: IdentitySource) {
        val activity = activity ?: return

        Timber.v("Showing card for identity source ${identitySource.sourceId} " +
                "(auth: ${identitySource.supportsAuthentication}, " +
                "email: ${identitySource.supportsEmailLookup})")

        //Set up views
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching so the content can be chosen first; each branch calls addView
        // itself.
        val card = inflater.inflate(R.layout.engagefullynext_profile_account_link_card,
            binding.accountLinkCardsContainer, false) as CardView
        val title = card.findViewById<TextView>(R.id.accountLinkTitle)
        val spinner = card.findViewById<ProgressBar>(R.id.accountLinkSpinner)
        val detailBody = card.findViewById<TextView>(R.id.accountLinkBody)
        val detailLinkedProfiles = card.findViewById<TextView>(R.id.accountLinkProfiles)
        val dismissButton = card.findViewById<Button>(R.id.accountLinkDismiss)
        val setUpButton = card.findViewById<Button>(R.id.accountLinkSetUp)
        val unlinkButton = card.findViewById<Button>(R.id.accountLinkUnlink)
        val warningIcon = card.findViewById<ImageView>(R.id.accountLinkWarning)

        card.setCardBackgroundColor(
            Tools.generateColorShade(brandingColor))
        title.setTextColor(brandingColor)
        dismissButton.setTextColor(brandingColor)
        unlinkButton.setTextColor(brandingColor)
        ViewCompat.setBackgroundTintList(setUpButton, brandingCsl)

        //Determine correct content
        if (hasFailedToFetchIdentities) {
            //Failed to fetch identities
            detailBody.showText(
                getString(R.string.ProfileEditAccountLinkFailedToFetchMessage))
            setUpButton.show()
            setUpButton.text =
                getString(R.string.ProfileEditAccountLinkFailedToFetchButton)
            // The retry shows a spinner on this card only; the fetch's completion calls setUpView,
            // which rebuilds all cards, so the other cards keep showing the error until then.
            setUpButton.setOnClickListener {
                spinner.show()
                detailBody.hide()
                setUpButton.hide()
                fetchIdentities(identitySource.tenantId)
            }

            //Hide everything else
            spinner.hide()
            detailLinkedProfiles.hide()
            dismissButton.hide()
            unlinkButton.hide()
            warningIcon.hide()

            binding.accountLinkCardsContainer.addView(card)
            return
        }
        if (hasFetchedIdentities == false) {
            //Waiting for identities to load
            spinner.show()
            detailBody.hide()
            detailLinkedProfiles.hide()
            dismissButton.hide()
            setUpButton.hide()
            unlinkButton.hide()
            warningIcon.hide()

            binding.accountLinkCardsContainer.addView(card)
            return
        }

        //Identities have loaded
        var linkedIdentity: OrgExternalIdentity? = null
        for (it in userIdentities) {
            if (it.sourceId == identitySource.sourceId &&
                it.isActive == true) {
                linkedIdentity = it
                break
            }
        }
        if (linkedIdentity != null) {
            //User has an identity for this source and it's active on the server
            title.showText(identitySource.profileCardTitle ?:
                getString(R.string.ProfileEditAccountLinkTitle))
            detailBody.showText(identitySource.cardDescriptionLinked ?:
                getString(R.string.ProfileEditAccountLinkBodyActive))

            //List this source's active identities
            val identities = userIdentities.filter { it.sourceId == identitySource.sourceId && it.isActive == true }
            // Lists the active identities of this card's source. Email lookups show the email
            // address and authentication links show the auth identifier; any other link method is
            // left out. For example, two email links a and b give "a\nb" once the trailing newline
            // is removed.
            var linkedIdentitiesText = ""
            for (identity in identities) {
                if (identity.linkMethod == "EmailLookup")
                    linkedIdentitiesText += (identity.emailAddress + "\n")
                else if (identity.linkMethod == "Authentication")
                    linkedIdentitiesText += (identity.authIdentifier + "\n")
            }
            detailLinkedProfiles.showText(linkedIdentitiesText.removeSuffix("\n"))

            //Show unlink option
            unlinkButton.show()
            // The count covers this source's active identities. Exactly one opens the
            // confirmation prompt directly; zero or several open the unlink activity for this
            // source.
            unlinkButton.setOnClickListener {
                // The filter runs at click time and reads the userIdentities property, so it uses
                // the list from the most recent setUpView rather than the one that existed when
                // the card was built.
                val identities = userIdentities.filter { it.sourceId == identitySource.sourceId && it.isActive == true }
                if (identities.size == 1) {
                    displayUnlinkPrompt(identities.first())
                    return@setOnClickListener
                }

                //Multiple identities found - open activity
                startActivity(Intent(activity, OrgIdentitiesUnlinkActivity::class.java)
                    .putExtra("SourceID", identitySource.sourceId))
            }

            setUpButton.hide()
            warningIcon.hide()
            dismissButton.hide()

            //Dismiss warnings
            SettingsManager.setOrgAccountLinkAlertStatus(activity, identitySource.tenantId, false)
        } else {
            //User doesn't have an active linked identity for this source on the server
            //Check for inactive identities with the same source
            linkedIdentity = null
            // Reached only when there is no active identity for this source; any inactive one
            // selects the relink branch.
            for (it in userIdentities) {
                if (it.sourceId == identitySource.sourceId &&
                    it.isActive == false) {
                    linkedIdentity = it
                    break
                }
            }

            if (linkedIdentity != null) {
                //User has a linked but inactive identity for this source
                title.showText(identitySource.profileCardTitle ?:
                    getString(R.string.ProfileEditAccountLinkTitle))
                detailBody.showText(identitySource.cardDescriptionUnlinked ?:
                    getString(R.string.ProfileEditAccountLinkBodyInactiveUnlinked))

                detailLinkedProfiles.hide()
                unlinkButton.hide()
                setUpButton.show()
                setUpButton.text = getString(R.string.ProfileEditAccountLinkLinkButton)
                // Relinking always opens the email relink screen, whether or not the source
                // supports authentication.
                setUpButton.setOnClickListener {
                    startActivity(Intent(activity, OrgIdentityRelinkEmailActivity::class.java)
                        .putExtra("SourceID", identitySource.sourceId))
                }

                //Hide warnings
                warningIcon.hide()
                dismissButton.hide()

                //Dismiss warnings
                SettingsManager.setOrgAccountLinkAlertStatus(activity, identitySource.tenantId, false)
            } else {
                //User has never set up this identity source
                title.showText(identitySource.profileCardTitle ?:
                    getString(R.string.ProfileEditAccountLinkTitle))
                // A source's own cardDescriptionUnlinked wins; only when it is null does the
                // default text depend on whether the source supports authentication.
                detailBody.showText(
                    if (identitySource.supportsAuthentication) {
                        identitySource.cardDescriptionUnlinked ?:
                            getString(R.string.ProfileEditAccountLinkBodyInactiveAuth)
                    } else {
                        identitySource.cardDescriptionUnlinked ?:
                            getString(R.string.ProfileEditAccountLinkBodyInactiveEmail)
                    }
                )

                //Display warnings?
                val shouldShowWarning = SettingsManager.getOrgAccountLinkAlertStatus(activity,
                    identitySource.tenantId)
                warningIcon.showIf(shouldShowWarning)
                dismissButton.showIf(shouldShowWarning)
                // The listener is set only when the warning is shown, so a hidden dismiss button
                // has no handler.
                if (shouldShowWarning) dismissButton.setOnClickListener {dismissAccountLinkWarnings()}

                setUpButton.show()
                setUpButton.text = getString(R.string.ProfileEditAccountLinkSetUp)
                setUpButton.setOnClickListener {
                    setUpIdentity(identitySource)
                }

                //Hide unneeded stuff
                detailLinkedProfiles.hide()
                unlinkButton.hide()
            }
        }

        // Reached only by the three branches that run after identities have loaded; the
        // early-return branches choose the spinner's visibility themselves.
        spinner.hide()
        card.also { binding.accountLinkCardsContainer.addView(it) }
    }

    /**
     * Authentication takes priority: a source that supports both authentication and email lookup
     * opens the auth screen, with the source id as "id" and the tenant as "TenantID".
     */
    private fun setUpIdentity(identitySource: IdentitySource) {
        val activity = activity ?: return

        if (identitySource.supportsAuthentication) {
            //Open external account activity
            startActivity(Intent(activity, OrgIdentityAuthActivity::class.java)
                .putExtra("id", identitySource.sourceId)
                .putExtra("TenantID", identitySource.tenantId))
        } else if (identitySource.supportsEmailLookup) {
            //Open profile edit activity scrolled to the e-mail section
            startActivity(Intent(activity, ProfileEditActivity::class.java)
                .putExtra("Autoscroll", "AutoscrollToEmails"))
        } else {
            //Invalid configuration
            Timber.e("Source ${identitySource.sourceId} does not support " +
                    "either authentication or email lookup!")
            activity.toast(R.string.ProfileEditAccountLinkInvalidConfig)
        }
    }

    /**
     * Clears the alert status for the selected organization, then fades the warning icon and
     * dismiss button on every card from alpha 1 to 0 together over 500 ms. The fade changes only
     * alpha and disables the dismiss buttons; the views stay laid out until the next setUpView
     * hides them through showIf. Any exception, including one from a card that lacks these views,
     * is logged instead of thrown.
     */
    private fun dismissAccountLinkWarnings() {
        val activity = activity ?: return
        val org = ESApp.getInstance().selectedOrg ?: return
        try {
            SettingsManager.setOrgAccountLinkAlertStatus(activity, org.id, false)

            // The status is stored before this check, so having no cards still clears the warning.
            if (binding.accountLinkCardsContainer.childCount == 0) return

            val animatorSet = AnimatorSet()
            val animations = ArrayList<Animator>()
            for (i in 0 until binding.accountLinkCardsContainer.childCount) {
                val view = binding.accountLinkCardsContainer.getChildAt(i)
                val warningIcon = view.findViewById<ImageView>(R.id.accountLinkWarning)
                val dismissButton = view.findViewById<Button>(R.id.accountLinkDismiss)

                dismissButton.isEnabled = false

                val warningAnimation = ObjectAnimator.ofFloat(
                    warningIcon, View.ALPHA, 1.0f, 0.0f)
                val buttonAnimation = ObjectAnimator.ofFloat(
                    dismissButton, View.ALPHA, 1.0f, 0.0f)

                animations.add(warningAnimation)
                animations.add(buttonAnimation)
            }
            animatorSet.playTogether(animations)
            // A duration set on the AnimatorSet applies to every child animator, so all fades run
            // for 500 ms.
            animatorSet.duration = 500
            animatorSet.start()
        } catch (ex: Exception) { Timber.e(ex, "Failed to dismiss account link warnings") }
    }

    /**
     * Captures the activity before launching, so the request goes ahead even if the fragment
     * detaches meanwhile. The result only changes the flags and calls setUpView; the cards are
     * read from local data rather than from the response here.
     */
    private fun fetchIdentities(orgId: Long) {
        //API call
        val context = activity ?: return

        // This scope is not tied to the fragment's lifecycle, so the Main block can run after
        // onDestroyView; setUpView then returns early because _binding is null, and the next
        // resume draws the stored flags.
        CoroutineScope(Dispatchers.IO).launch {
            val response = ESAccountManager.getOrganizationIdentities(context, orgId)
            withContext(Dispatchers.Main) {
                if (response.success) {
                    //Fetched successfully
                    hasFetchedIdentities = true
                    hasFailedToFetchIdentities = false
                    Timber.v("Fetched user identities successfully")
                    setUpView() //Displays identities
                } else {
                    //Failed to fetch identities
                    hasFetchedIdentities = false
                    hasFailedToFetchIdentities = true
                    Timber.e("Failed to fetch user identities: ${response.statusCode}")
                    setUpView() //Displays error message
                }
            }
        }
    }
    
    /**
     * Shows a loading dialog, removes the given identity ids on an IO coroutine, then on the main
     * thread dismisses the dialog and either redraws (success) or only toasts (failure, cards
     * unchanged).
     */
    private fun unlinkIdentities(orgId: Long, identityIds: List<String>) {
        val activity = activity ?: return

        //Show loading dialog
        val message = getString(R.string.ProfileEditAccountUnlinking)
        val loadingDialog = LoadingDialogFragment.newInstance(
            message)
        // The dialog is shown through parentFragmentManager but looked up below through the
        // activity's supportFragmentManager with the same tag; the lookup finds it when this
        // fragment sits directly in the activity.
        loadingDialog.show(parentFragmentManager, "LoadingDialogFragment")

        CoroutineScope(Dispatchers.IO).launch {
            //API call
            Timber.d("Attempting to unlink identity...")
            val response = ESAccountManager.removeOrganizationIdentities(activity, orgId, identityIds)
            withContext(Dispatchers.Main) {
                //Dismiss loading dialog
                (activity.supportFragmentManager.findFragmentByTag(
                    "LoadingDialogFragment") as LoadingDialogFragment?)
                    ?.dismissAllowingStateLoss()

                //Handle results
                if (response.success) {
                    //Unlinking successful
                    Timber.v("Unlinked identity successfully")
                    activity.toast(R.string.ProfileEditAccountUnlinkSuccessful)
                    setUpView()
                } else {
                    //Error unlinking
                    Timber.e("Failed to unlink identity: ${response.statusCode}")
                    val errorMessage = activity.getString(R.string.ProfileEditAccountUnlinkFailed)
                    activity.toast(errorMessage)
                }
            }
        }
    }

    /**
     * The prompt names the identity by its authIdentifier, falling back to emailAddress when that
     * is null or empty; for example, an email-lookup identity with an empty authIdentifier is
     * shown by its email address. That text replaces the "[identity]" placeholder in the message.
     */
    private fun displayUnlinkPrompt(identity: OrgExternalIdentity) {
        //Find the identifier to display to the user for the identity
        val identifier = if (identity.authIdentifier.isNullOrEmpty())
            identity.emailAddress else identity.authIdentifier

        //Show the prompt
        val dialog = MultiButtonDialogFragment.newInstance()
        val arguments = Bundle()
            arguments.putString("title", getString(
                R.string.ProfileEditAccountUnlinkDialogTitle))
            arguments.putString("message", getString(
                R.string.ProfileEditAccountUnlinkDialogMessage).replace(
                "[identity]", identifier))
            arguments.putString("yesButtonText", getString(
                R.string.ProfileEditAccountUnlinkDialogYesButton))
            arguments.putString("noButtonText", getString(
                android.R.string.cancel))
            dialog.arguments = arguments
        // On confirm the tenant comes from the selected organization, or else from the selected
        // event's tenant loaded through tenantDao; if neither exists, the confirmation does
        // nothing.
        dialog.setListener(object : MultiButtonDialogFragmentListener {
            override fun onPositiveActionSelected() {
                val org = ESApp.getInstance().selectedOrg
                    ?: ESApp.getInstance().selectedEvent?.let {
                        ESApp.getInstance().daoSession.tenantDao.load(it.tenantId) }
                    ?: return
                unlinkIdentities(org.id, arrayListOf(identity.id))
            }

            // The neutral action is a no-op since the arguments set no neutral button text.
            override fun onNegativeActionSelected() {closeDialog()}

            override fun onNeutralActionSelected() {}
        })
        // This tag must match the one closeDialog looks up.
        dialog.show(parentFragmentManager, "YesNoDialogFragment")
    }

    /**
     * The safe cast yields null when another kind of fragment holds the tag, so nothing is
     * dismissed; any exception is logged as a warning.
     */
    private fun closeDialog() {
        try {(parentFragmentManager.findFragmentByTag(
            "YesNoDialogFragment") as? MultiButtonDialogFragment)?.dismiss()
        } catch (ex: Exception) {Timber.w("Could not close dialog fragment")}
    }

    /**
     * Dropping the binding releases the view hierarchy; any later setUpView returns early because
     * of its _binding check.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }
}
