/*
 * Shows the signed-in user's profile screen: avatar, name and email, a preferences card for the
 * selected event or organisation, and one account-link card per identity source of that
 * organisation. Each onResume registers a broadcast receiver, requests a profile refresh, starts a
 * background fetch of the organisation's identities and draws the view from local data. The fetch
 * result and successful profile broadcasts both call setUpView again, so the screen is rebuilt
 * several times per visit. Two flags set after the fetch decide whether each card shows a spinner,
 * a retry prompt or its linked or unlinked state, and unlinking goes through a confirmation dialog
 * and a background removal call.
 */
package com.telrerix.eventsential.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.databinding.ActivityProfileBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragmentListener
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.IdentitySource
import com.telrerix.eventsential.greendao.OrgExternalIdentity
import com.telrerix.eventsential.greendao.Tenant
import com.telrerix.eventsential.greendao.dao.IdentitySourceDao
import com.telrerix.eventsential.greendao.dao.OrgExternalIdentityDao
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Extensions.showIf
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Extensions.withMaxSize
import com.telrerix.eventsential.util.PicassoHttp
import com.telrerix.eventsential.util.ProductBranding
import com.telrerix.eventsential.util.SettingsManager
import com.telrerix.eventsential.util.Tools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Profile overview screen; every redraw goes through setUpView, which rebuilds the account-link
 * cards from scratch.
 */
class ProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityProfileBinding
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so profile
     * broadcasts only redraw the screen while it is resumed.
     */
    private lateinit var profileUpdateReceiver: ProfileUpdateReceiver

    /**
     * Both flags start false, which makes every card show a spinner until the first fetch
     * finishes. After a fetch completes exactly one of them is true: success sets this one,
     * failure sets the next one.
     */
    private var hasFetchedIdentities = false
    private var hasFailedToFetchIdentities = false
    /**
     * Replaced from the local database on every setUpView run whenever a tenant resolves, and read
     * by the card click handlers at click time.
     */
    private var userIdentities: ArrayList<OrgExternalIdentity> = arrayListOf()
    /**
     * Loaded once in onCreate and tinted in setUpView; the same drawable instance goes into both
     * disclosure image views, so they always share one tint.
     */
    private var disclosureDrawable: Drawable? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stops before any listener or receiver is created; the rest of onCreate assumes a valid
        // context.
        if (contextInvalid) {
            finish()
            return
        }

        profileUpdateReceiver = ProfileUpdateReceiver()

        val appBar = binding.toolbar.toolbar
        setUpActionBar(appBar, ProductBranding.getProductBrandingColor(this), false)

        binding.editProfileContainer.setOnClickListener {
            val intent = Intent(this, ProfileEditActivity::class.java)
            startActivity(intent)
        }

        binding.socialNetworksContainer.setOnClickListener {
            val intent = Intent(this, ProfileSocialNetworksActivity::class.java)
            startActivity(intent)
        }

        binding.changePassword.setOnClickListener {
            val intent = Intent(this, ProfileChangePasswordActivity::class.java)
            startActivity(intent)
        }

        // The session invalidation button is a development aid: hidden in production, otherwise
        // shown tinted in the system red colour.
        if (ESApp.instance.isProduction) {
            binding.invalidateSession.hide()
        } else {
            binding.invalidateSession.show()
            ViewCompat.setBackgroundTintList(binding.invalidateSession, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.SystemRed)))
            binding.invalidateSession.setOnClickListener {
                invalidateSession()
            }
        }

        disclosureDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_disclosure)
    }

    override fun onResume() {
        super.onResume()

        // Returning here skips registerReceiver, so the following onPause has nothing to
        // unregister; its try/catch absorbs the resulting exception.
        if (contextInvalid) {
            finish()
            return
        }

        // Registered before the login check, so the early finish below still leaves a registered
        // receiver for onPause to remove.
        registerReceiver(profileUpdateReceiver, IntentFilter("RD_Palermo_Profile"), Tools.generateReceiverFlags())

        if (!ESAccountManager.isLoggedIn(this)) {
            Timber.e("Not logged in; finishing activity")
            finish()
            return
        }

        val selectedEvent = ESApp.instance.selectedEvent
        // When an event is selected its tenant is loaded and takes precedence over selectedOrg for
        // the identity fetch. setUpView resolves its tenant the other way round, preferring
        // selectedOrg and falling back to the event's tenant.
        val selectedOrg = if (selectedEvent == null) ESApp.instance.selectedOrg else ESApp.instance.daoSession.tenantDao.load(selectedEvent.tenantId)

        // The view is drawn immediately from the cached profile; ProfileUpdateReceiver redraws it
        // when a broadcast with Success set to true arrives.
        ESAccountManager.updateProfile(this, null)
        selectedOrg?.let {
            // With no event and no organisation selected nothing is fetched, so the flags keep
            // their previous values.
            fetchIdentities(it.id)
        }
        // Runs before the fetch returns. On the first resume both flags are false and the cards
        // show spinners; on later resumes they show the previous fetch result until the new one
        // arrives.
        setUpView()
    }

    override fun onPause() {
        try {
            unregisterReceiver(profileUpdateReceiver)
        } catch (e: Exception) {
            Timber.e(e, "Exception caught while attempting to unregister receiver")
        }
        super.onPause()
    }

    private fun setUpView() {
        val profile = ESAccountManager.getMyProfile(this)
        // Without a cached profile there is nothing to show, so the activity closes instead of
        // drawing empty fields.
        if (profile == null) {
            Timber.e("Profile not found; finishing activity")
            finish()
            return
        }

        val selectedOrg = ESApp.instance.selectedOrg
        val selectedEvent = ESApp.instance.selectedEvent
        val tenant = selectedOrg ?: selectedEvent?.let { ESApp.instance.daoSession.tenantDao.load(it.tenantId) }
        val productBrandingColor = ProductBranding.getProductBrandingColor(this)

        // Tinting with SRC_ATOP recolours the arrow's opaque pixels in the product branding colour
        // and leaves its transparent background alone.
        disclosureDrawable?.let { disclosure ->
            disclosure.setColorFilter(productBrandingColor, PorterDuff.Mode.SRC_ATOP)
            binding.editProfileDisclosure.setImageDrawable(disclosure)
            binding.socialNetworksDisclosure.setImageDrawable(disclosure)
        }

        // The dimension is in pixels and toInt truncates it; for example 42.7 px is passed as 42.
        val initialSize = resources.getDimension(R.dimen.detail_initials_text_size).toInt()
        binding.avatar.avatarLayout.setAvatar(profile.displayPictureUrl, profile.givenName, profile.familyName, initialSize, getBrandingColor(), false)
        binding.name.text = profile.name
        binding.email.text = profile.emailAddress

        // Warn when the profile's email address is not among the verified addresses
        val emailAddresses = ESAccountManager.getEmailAddresses()
        val hasUnverifiedPrimary = emailAddresses.none { e -> profile.emailAddress.equals(e.emailAddress, ignoreCase = true) && e.isVerified }
        binding.editProfileWarning.showIf(hasUnverifiedPrimary)

        showPreferencesCard(selectedEvent, selectedOrg)

        // Clearing the list and removing every card first keeps repeated setUpView calls from
        // stacking duplicate cards in the container.
        userIdentities.clear()
        binding.accountLinkCardsContainer.removeAllViews()
        tenant?.let {
            // Identities are loaded from the local database by the source ids of this tenant's
            // sources, so identities belonging to other tenants' sources are not counted.
            val sources = ESApp.instance.daoSession.identitySourceDao.queryBuilder()
                    .where(IdentitySourceDao.Properties.TenantId.eq(it.id))
                    .list()
            userIdentities = ArrayList(
                    ESApp.instance.daoSession.orgExternalIdentityDao.queryBuilder()
                            .where(OrgExternalIdentityDao.Properties.SourceId.`in`(
                                    sources.map { s ->
                                        s.sourceId
                                    }
                            ))
                            .list())
            Timber.v("Found ${userIdentities.size} identities")
            // One card per source, in the order the query returns them.
            sources.forEach { source ->
                showAccountLinkCard(source)
            }
        }
    }

    /**
     * Builds one card and picks its state in priority order: failed fetch shows retry, fetch not
     * finished shows a spinner, any active identity shows linked, any inactive identity shows
     * relink, otherwise set-up. Every branch appends the card to the container itself.
     */
    private fun showAccountLinkCard(source: IdentitySource) {
        Timber.v("Showing card for identity source ${source.sourceId} (auth: ${source.supportsAuthentication}, email: ${source.supportsEmailLookup})")
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false so the container's layout params apply, while the card
        // is only added after its views are configured.
        val cardView = inflater.inflate(R.layout.profile_account_link_card,
                binding.accountLinkCardsContainer, false) as RelativeLayout

        val accountLinkTitle = cardView.findViewById<TextView>(R.id.accountLinkTitle)
        val accountLinkSpinner = cardView.findViewById<ProgressBar>(R.id.accountLinkSpinner)
        val accountLinkBody = cardView.findViewById<TextView>(R.id.accountLinkBody)
        val accountLinkEmails = cardView.findViewById<TextView>(R.id.accountLinkProfiles)
        val accountLinkDismiss = cardView.findViewById<Button>(R.id.accountLinkDismiss)
        val accountLinkAction = cardView.findViewById<Button>(R.id.accountLinkSetUp)
        val accountLinkUnlink = cardView.findViewById<Button>(R.id.accountLinkUnlink)
        val accountLinkWarning = cardView.findViewById<ImageView>(R.id.accountLinkWarning)

        ViewCompat.setBackgroundTintList(accountLinkAction, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.BrandingPrimaryDark)))

        // Retry state: the button swaps itself for the card's spinner and refetches; the fetch
        // result redraws every card through setUpView, not just this one.
        if (hasFailedToFetchIdentities) {
            accountLinkBody.showText(getString(R.string.ProfileEditAccountLinkFailedToFetchMessage))
            accountLinkAction.show()
            accountLinkAction.text = getString(R.string.ProfileEditAccountLinkFailedToFetchButton)
            accountLinkAction.setOnClickListener {
                accountLinkSpinner.show()
                accountLinkBody.hide()
                accountLinkAction.hide()
                fetchIdentities(source.tenantId)
            }
            accountLinkSpinner.hide()
            accountLinkEmails.hide()
            accountLinkDismiss.hide()
            accountLinkUnlink.hide()
            accountLinkWarning.hide()
            binding.accountLinkCardsContainer.addView(cardView)
            return
        }

        // Fetch still running: only the spinner is visible and no buttons are wired.
        if (!hasFetchedIdentities) {
            accountLinkSpinner.show()
            accountLinkBody.hide()
            accountLinkEmails.hide()
            accountLinkDismiss.hide()
            accountLinkAction.hide()
            accountLinkUnlink.hide()
            accountLinkWarning.hide()
            binding.accountLinkCardsContainer.addView(cardView)
            return
        }

        // Linked state: at least one identity of this source has isActive exactly true; a null
        // isActive counts neither here nor in the inactive check below.
        if (userIdentities.any({ i -> i.sourceId == source.sourceId && i.isActive == true })) {
            accountLinkTitle.showText(source.profileCardTitle ?: getString(R.string.ProfileEditAccountLinkTitle))
            accountLinkBody.showText(source.cardDescriptionLinked ?: getString(R.string.ProfileEditAccountLinkBodyActive))
            var emails = ""
            userIdentities.filter({ i -> i.sourceId == source.sourceId && i.isActive == true }).forEach { i ->
                when (i.linkMethod) {
                    "EmailLookup" -> {
                        emails += "${i.emailAddress}\n"
                    }
                    "Authentication" -> {
                        emails += "${i.authIdentifier}\n"
                    }
                }
            }
            accountLinkEmails.showText(emails.removeSuffix("\n"))
            accountLinkUnlink.show()
            accountLinkUnlink.setOnClickListener {
                // The identities are filtered again at click time. Exactly one active identity of
                // this source goes straight to the confirmation dialog; anything else opens the
                // multi-identity unlink screen.
                val identities = userIdentities.filter({ i -> i.sourceId == source.sourceId && i.isActive == true })
                if (identities.size == 1) {
                    val identity = identities[0]
                    displayUnlinkPrompt(identity)
                } else {
                    val intent = Intent(this, OrgIdentitiesUnlinkActivity::class.java)
                    startActivity(intent.putExtra("SourceID", source.sourceId))
                }
            }
            accountLinkAction.hide()
            accountLinkWarning.hide()
            accountLinkDismiss.hide()
            // Once a source is linked, the per-tenant set-up alert is turned off, so the warning
            // no longer appears on this tenant's unlinked cards.
            SettingsManager.setOrgAccountLinkAlertStatus(this, source.tenantId, false)
        } else if (userIdentities.any({ i -> i.sourceId == source.sourceId && i.isActive == false })) {
            accountLinkTitle.showText(source.profileCardTitle ?: getString(R.string.ProfileEditAccountLinkTitle))
            accountLinkBody.showText(source.cardDescriptionUnlinked ?: getString(R.string.ProfileEditAccountLinkBodyInactiveUnlinked))
            accountLinkEmails.hide()
            accountLinkUnlink.hide()
            accountLinkAction.show()
            accountLinkAction.text = getString(R.string.ProfileEditAccountLinkLinkButton)
            accountLinkAction.setOnClickListener {
                val intent = Intent(this, OrgIdentityRelinkEmailActivity::class.java)
                startActivity(intent.putExtra("SourceID", source.sourceId))
            }
            accountLinkWarning.hide()
            accountLinkDismiss.hide()
            SettingsManager.setOrgAccountLinkAlertStatus(this, source.tenantId, false)
        } else {
            accountLinkTitle.showText(source.profileCardTitle ?: getString(R.string.ProfileEditAccountLinkTitle))
            // A source-provided description overrides the defaults; the default text depends only
            // on whether the source supports authentication.
            val description = if (source.supportsAuthentication) {
                source.cardDescriptionUnlinked ?: getString(R.string.ProfileEditAccountLinkBodyInactiveAuth)
            } else {
                source.cardDescriptionUnlinked ?: getString(R.string.ProfileEditAccountLinkBodyInactiveEmail)
            }
            accountLinkBody.showText(description)
            // The warning and its dismiss button share one per-tenant setting, so dismissing it on
            // one card clears it for every card of the tenant.
            val showWarning = SettingsManager.getOrgAccountLinkAlertStatus(this, source.tenantId)
            accountLinkWarning.showIf(showWarning)
            accountLinkDismiss.showIf(showWarning)
            if (showWarning) {
                accountLinkDismiss.setOnClickListener {
                    dismissAccountLinkWarnings()
                }
            }
            accountLinkAction.show()
            accountLinkAction.text = getString(R.string.ProfileEditAccountLinkSetUp)
            accountLinkAction.setOnClickListener {
                setUpIdentity(source)
            }
            accountLinkEmails.hide()
            accountLinkUnlink.hide()
        }

        // Reached only by the three fetched states; the retry and spinner branches return earlier.
        accountLinkSpinner.hide()
        binding.accountLinkCardsContainer.addView(cardView)
    }

    /**
     * Authentication takes precedence: a source supporting both methods opens the authentication
     * screen, and the email-lookup path only opens profile editing scrolled to the email section.
     */
    private fun setUpIdentity(source: IdentitySource) {
        if (source.supportsAuthentication) {
            val intent = Intent(this, OrgIdentityAuthActivity::class.java)
                    .putExtra("id", source.sourceId)
                    .putExtra("TenantID", source.tenantId)
            startActivity(intent)
        } else if (source.supportsEmailLookup) {
            val intent = Intent(this, ProfileEditActivity::class.java)
                    .putExtra("Autoscroll", "AutoscrollToEmails")
            startActivity(intent)
        } else {
            Timber.e("Source ${source.sourceId} does not support either authentication or email lookup!")
            toast(R.string.ProfileEditAccountLinkInvalidConfig)
        }
    }

    /**
     * An event takes precedence over an organisation; with neither selected the card is hidden and
     * nothing else is changed.
     */
    private fun showPreferencesCard(event: Event?, tenant: Tenant?) {
        if (event == null && tenant == null) {
            binding.preferencesCard.hide()
            return
        }

        if (event != null) {
            binding.preferencesCard.show()
            val logoUrl = event.logoUrl
            // The literal text "null" is treated like a missing logo URL, so the image view is
            // hidden in that case too.
            if (logoUrl.isNullOrBlank() || logoUrl == "null") {
                binding.preferencesLogo.hide()
            } else {
                PicassoHttp.getInstance(this)?.load(event.logoUrl.withMaxSize(720))
                        ?.into(binding.preferencesLogo)
                binding.preferencesLogo.show()
            }
            binding.preferencesTitle.text = getString(R.string.ProfileEditEventPreferencesTitle)
            binding.preferencesBody.text = getString(R.string.ProfileEditEventPreferencesBody)
            binding.preferencesManage.text = getString(R.string.ProfileEditEventPreferencesManage)
            // The manage button uses the event's own branding colour when it has one, falling back
            // to the app's primary dark branding colour.
            ViewCompat.setBackgroundTintList(binding.preferencesManage, ColorStateList.valueOf(event.brandingColor
                    ?: ContextCompat.getColor(this, R.color.BrandingPrimaryDark)))
            binding.preferencesManage.setOnClickListener {
                val intent = Intent(this, ProfilePreferencesActivity::class.java)
                // Preferences open keyed by EventID here and by TenantID in the organisation
                // branch, so the preferences screen knows which scope to edit.
                intent.putExtra("EventID", event.id)
                startActivity(intent)
            }
        } else if (tenant != null) {
            binding.preferencesCard.show()
            val logoUrl = tenant.logoUrl
            if (logoUrl.isNullOrBlank() || logoUrl == "null") {
                binding.preferencesLogo.hide()
            } else {
                PicassoHttp.getInstance(this)?.load(tenant.logoUrl.withMaxSize(720))
                        ?.into(binding.preferencesLogo)
                binding.preferencesLogo.show()
            }
            binding.preferencesTitle.text = getString(R.string.ProfileEditOrgPreferencesTitle)
            binding.preferencesBody.text = getString(R.string.ProfileEditOrgPreferencesBody)
            binding.preferencesManage.text = getString(R.string.ProfileEditOrgPreferencesManage)
            ViewCompat.setBackgroundTintList(binding.preferencesManage, ColorStateList.valueOf(tenant.brandingColor
                    ?: ContextCompat.getColor(this, R.color.BrandingPrimaryDark)))
            binding.preferencesManage.setOnClickListener {
                val intent = Intent(this, ProfilePreferencesActivity::class.java)
                intent.putExtra("TenantID", tenant.id)
                startActivity(intent)
            }
        }
    }

    /**
     * Turns off the tenant's account-link alert, then fades out the warning and dismiss views on
     * every card without removing them; the next setUpView hides them through showIf because the
     * setting is now false.
     */
    private fun dismissAccountLinkWarnings() {
        val selectedOrg = ESApp.instance.selectedOrg
                ?: ESApp.instance.selectedEvent?.let { ESApp.instance.daoSession.tenantDao.load(it.tenantId) }
        // Without a resolvable tenant the setting cannot be stored, so nothing is faded.
        if (selectedOrg == null) return

        try {
            SettingsManager.setOrgAccountLinkAlertStatus(this, selectedOrg.id, false)
            if (binding.accountLinkCardsContainer.childCount == 0) {
                return
            }

            val transition = AnimatorSet()
            val animations = arrayListOf<Animator>()
            // Every child is a card inflated from the account-link layout, so both views are
            // expected to exist in each. Cards whose warning is already hidden are animated too,
            // with no visible effect.
            for (i in 0 until binding.accountLinkCardsContainer.childCount) {
                val cardView = binding.accountLinkCardsContainer.getChildAt(i)
                val accountLinkWarning = cardView.findViewById<ImageView>(R.id.accountLinkWarning)
                val accountLinkDismiss = cardView.findViewById<Button>(R.id.accountLinkDismiss)
                // Disabled before the fade so the button cannot be tapped again while it is still
                // visible.
                accountLinkDismiss.isEnabled = false
                animations.add(ObjectAnimator.ofFloat(accountLinkWarning, View.ALPHA, 1f, 0f))
                animations.add(ObjectAnimator.ofFloat(accountLinkDismiss, View.ALPHA, 1f, 0f))
            }
            transition.playTogether(animations)
            // All fades run together over 500 milliseconds.
            transition.duration = 500
            transition.start()
        } catch (e: Exception) {
            Timber.e(e, "Failed to dismiss account link warnings")
        }
    }

    /**
     * The network call runs on the IO dispatcher; the flags are written and setUpView is called on
     * the main thread, so card rendering always sees a consistent pair of flags.
     */
    private fun fetchIdentities(orgId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = ESAccountManager.getOrganizationIdentities(this@ProfileActivity, orgId)
            withContext(Dispatchers.Main) {
                if (response.success) {
                    hasFetchedIdentities = true
                    hasFailedToFetchIdentities = false
                    Timber.v("Fetched user identities successfully")
                    setUpView()
                } else {
                    hasFetchedIdentities = false
                    hasFailedToFetchIdentities = true
                    Timber.e("Failed to fetch user identities: ${response.statusCode}")
                    setUpView()
                }
            }
        }
    }

    /**
     * A loading dialog is shown under a fixed tag before the call and found by that tag
     * afterwards. On success the view is redrawn; on failure only a toast appears and the cards
     * stay unchanged.
     */
    private fun unlinkIdentities(orgId: Long, identityIds: List<String>) {
        val msg = getString(R.string.ProfileEditAccountUnlinking)
        LoadingDialogFragment.newInstance(msg).show(supportFragmentManager, "LoadingDialogFragment")
        CoroutineScope(Dispatchers.IO).launch {
            Timber.d("Attempting to unlink identity...")
            val response = ESAccountManager.removeOrganizationIdentities(this@ProfileActivity, orgId, identityIds)
            withContext(Dispatchers.Main) {
                (supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?)?.dismissAllowingStateLoss()
                if (response.success) {
                    Timber.v("Unlinked identity successfully")
                    toast(R.string.ProfileEditAccountUnlinkSuccessful)
                    setUpView()
                } else {
                    Timber.e("Failed to unlink identity: ${response.statusCode}")
                    toast(getString(R.string.ProfileEditAccountUnlinkFailed))
                }
            }
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.profile_overview, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen and consumes the event; logout starts the logout screen but still
        // falls through to the superclass handler.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.logout -> {
                startActivity(Intent(this, AccountLogoutActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun displayUnlinkPrompt(identity: OrgExternalIdentity) {
        val displayId = if (identity.authIdentifier.isNullOrEmpty()) {
            identity.emailAddress
        } else identity.authIdentifier
        val dialog = MultiButtonDialogFragment.newInstance()
        val args = Bundle()
        args.putString("title",
                getString(R.string.ProfileEditAccountUnlinkDialogTitle))
        args.putString("message",
                getString(R.string.ProfileEditAccountUnlinkDialogMessage).replace("[identity]", displayId))
        args.putString("yesButtonText",
                getString(R.string.ProfileEditAccountUnlinkDialogYesButton))
        args.putString("noButtonText",
                getString(android.R.string.cancel))
        dialog.arguments = args
        dialog.setListener(object : MultiButtonDialogFragmentListener {
            override fun onPositiveActionSelected() {
                // The tenant is resolved again when the button is pressed, preferring selectedOrg;
                // if none resolves the prompt does nothing.
                val selectedOrg = ESApp.instance.selectedOrg
                        ?: ESApp.instance.selectedEvent?.let { ESApp.instance.daoSession.tenantDao.load(it.tenantId) }
                if (selectedOrg == null) return
                this@ProfileActivity.unlinkIdentities(selectedOrg.id,
                        arrayListOf(identity.id))
            }

            override fun onNegativeActionSelected() {
                this@ProfileActivity.closeDialog()
            }

            override fun onNeutralActionSelected() {
                //Do nothing.
            }
        })
        // This tag is the one closeDialog looks up to dismiss the prompt.
        dialog.show(supportFragmentManager, "YesNoDialogFragment")
    }

    private fun closeDialog() {
        try {
            (supportFragmentManager.findFragmentByTag("YesNoDialogFragment") as? MultiButtonDialogFragment)?.dismiss()
        } catch (e: Exception) {
            Timber.w("Could not close dialog fragment")
        }
    }

    /**
     * Only reachable outside production through the red button; the toast appears on the main
     * thread after the call completes.
     */
    private fun invalidateSession() {
        CoroutineScope(Dispatchers.IO).launch {
            ESAccountManager.invalidateSession(this@ProfileActivity, "Manual invalidation button", true)
            withContext(Dispatchers.Main) {
                toast("Session invalidated.")
            }
        }
    }

    /**
     * An inner class so it can call setUpView on this activity; broadcasts without Success set to
     * true are ignored.
     */
    inner class ProfileUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("Success", false)) {
                setUpView()
            }
        }
    }
}
