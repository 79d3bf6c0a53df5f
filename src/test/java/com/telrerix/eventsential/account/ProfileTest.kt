/*
 * Drives the profile and account-link screens in Robolectric against the test server, and checks
 * both what the screens show and what the server returns afterwards. Each test logs in with
 * logInWithProfile and, where org data is needed, calls loadOrg first. It then starts a screen
 * with context extras, works its views, and waits for a toast, a view state or the activity
 * finishing before it asserts. Results are read back through ESAccountManager or after a fresh
 * fetch into the DAO session, so the assertions check what the server kept and not only the local
 * state.
 */
package com.telrerix.eventsential.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.OrgIdentitiesUnlinkActivity
import com.telrerix.eventsential.activity.OrgIdentityAuthActivity
import com.telrerix.eventsential.activity.OrgIdentityRelinkEmailActivity
import com.telrerix.eventsential.activity.ProfileActivity
import com.telrerix.eventsential.activity.ProfileChangePasswordActivity
import com.telrerix.eventsential.activity.ProfileEditActivity
import com.telrerix.eventsential.activity.ProfilePreferencesActivity
import com.telrerix.eventsential.activity.ProfileSocialNetworksActivity
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.greendao.OrgExternalIdentity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ProfileTest : AccountScreenTest() {
    /**
     * Returns the first card in accountLinkCardsContainer, which is the source these tests link
     * and unlink; the second card is read inline where it is needed.
     */
    private fun card(a: Activity): View = a.findViewById<ViewGroup>(R.id.accountLinkCardsContainer).getChildAt(0)
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * Searches the whole window's decor view, so an id anywhere on the screen is found and not
     * only one inside a card.
     */
    private fun text(a: Activity, id: Int) = text(a.window.decorView, id)

    @Test
    fun theProfileShowsTheAccountAndUnlinksItsOneLinkedIdentity() {
        // The addHarborPass response is served only in this test; its identity shows up as
        // "alice.pass" on the second card.
        serve(::addHarborPass)
        loadOrg()
        logInWithProfile()
        // A TenantID context gives the org preferences title; the next test passes EventID and
        // gets the event title instead.
        val profile = start<ProfileActivity>("TenantID" to 1L, "ContextTenantID" to 1L)
        // Waiting for the Unlink button to become visible means the card is filled before its
        // texts are read.
        waitFor { card(profile).findViewById<View>(R.id.accountLinkUnlink).visibility == View.VISIBLE }
        assertEquals(listOf("Alice Archer", "alice@example.com", str(R.string.ProfileEditOrgPreferencesTitle), "alice.archer"),
                listOf(text(profile, R.id.name), text(profile, R.id.email), text(profile, R.id.preferencesTitle), text(card(profile), R.id.accountLinkProfiles)))
        // Each source's card lists its own identities.
        assertEquals("alice.pass", text(profile.findViewById<ViewGroup>(R.id.accountLinkCardsContainer).getChildAt(1), R.id.accountLinkProfiles))

        card(profile).findViewById<View>(R.id.accountLinkUnlink).performClick()
        // Unlinking asks for confirmation first, and confirm answers that dialog.
        confirm(profile)
        waitForToast(R.string.ProfileEditAccountUnlinkSuccessful)
        // Once unlinked, the card's set-up button shows the Link label again.
        assertEquals(str(R.string.ProfileEditAccountLinkLinkButton), text(card(profile), R.id.accountLinkSetUp))
        // Refetches from the server so that the DAO reflects the server's state and not just the
        // screen's.
        assertTrue(ESAccountManager.getOrganizationIdentities(app, 1).success)
        // Only idn-a3 is still active after the refetch, which shows the unlink reached the
        // server.
        assertEquals(listOf("idn-a3"), app.daoSession.orgExternalIdentityDao.loadAll().filter { it.isActive }.map { it.id })
    }

    @Test
    fun aSourceNeverLinkedOffersItsSignInAndAFailedFetchOffersARetry() {
        loadOrg()
        logInWithProfile("bob@example.com", "crane-operator-7")
        val profile = start<ProfileActivity>("EventID" to 101L, "ContextEventID" to 101L)
        // A source Bob has never linked shows the SetUp label on its button.
        waitFor { text(card(profile), R.id.accountLinkSetUp) == str(R.string.ProfileEditAccountLinkSetUp) }
        assertEquals(str(R.string.ProfileEditEventPreferencesTitle), text(profile, R.id.preferencesTitle))
        card(profile).findViewById<View>(R.id.accountLinkSetUp).performClick()
        // Tapping SetUp starts the sign-in screen for source 11 in tenant 1; Robolectric records
        // the intent without running it.
        val auth = shadowOf(profile).nextStartedActivity
        assertEquals(OrgIdentityAuthActivity::class.java.name, auth.component?.className)
        assertEquals(11L to 1L, auth.getLongExtra("id", 0) to auth.getLongExtra("TenantID", 0))

        // With the server stopped the identities fetch fails, so a new profile screen shows the
        // failed-to-fetch message in the card body.
        server.stop()
        val offline = start<ProfileActivity>("EventID" to 101L, "ContextEventID" to 101L)
        waitFor { text(card(offline), R.id.accountLinkBody) == str(R.string.ProfileEditAccountLinkFailedToFetchMessage) }
    }

    @Test
    fun editingTheProfileSavesItsFieldsAndItsEmailList() {
        logInWithProfile()
        val edit = start<ProfileEditActivity>("Autoscroll" to "AutoscrollToEmails")
        // A blank given name is rejected with a toast, and the screen stays open, so the same
        // instance is edited again below.
        edit.givenName.setText(" ")
        edit.binding.submit.performClick()
        waitForToast(R.string.ErrorEnterYourName)
        edit.givenName.setText("Alicia")
        // An emptied phone field is saved as null, as asserted below.
        edit.phone.setText("")
        (edit.emailList.getChildAt(1) as ViewGroup).getChildAt(1).performClick()
        // The added address is saved unverified, so it pairs with false in the final assertion.
        edit.newEmail.setText("alice@harbor.example")
        edit.binding.submit.performClick()
        waitFor { edit.isFinishing }
        val me = ESAccountManager.getMyProfile(app)!!
        // Only the given name was changed, so the saved name combines "Alicia" with the existing
        // "Archer".
        assertEquals("Alicia Archer", me.name)
        assertNull(me.phoneNumber)
        assertEquals(listOf("alice@example.com" to true, "alice@harbor.example" to false),
                ESAccountManager.getEmailAddresses().map { it.emailAddress to it.isVerified })
    }

    @Test
    fun changingThePasswordNeedsTheCurrentOne() {
        logInWithProfile()
        val screen = start<ProfileChangePasswordActivity>()
        screen.currentPassword.setText("harbor-2026")
        screen.binding.submit.performClick()
        // The empty new-password error is set on the field during the click itself, so it is
        // asserted with no wait.
        assertEquals(str(R.string.SignupPasswordRequiredErrorLabel), screen.newPassword.error)
        screen.newPassword.setText("quay-2028")
        screen.binding.submit.performClick()
        // "harbor-2026" is not the current password, so the server refuses the change.
        waitForToast(R.string.ErrorWrongCurrentPassword)
        screen.currentPassword.setText("harbor-2027")
        screen.binding.submit.performClick()
        waitFor { screen.isFinishing }
        // After the change the old password no longer logs in and the new one does.
        assertFalse(ESAccountManager.login(app, "alice@example.com", "harbor-2027", null).success)
        assertTrue(ESAccountManager.login(app, "alice@example.com", "quay-2028", null).success)
    }

    @Test
    fun theEventsAndTheSelectedOrgsPushPreferencesAreKeptByTheServer() {
        loadOrg()
        logInWithProfile()
        val profile = start<ProfileActivity>("EventID" to 101L, "ContextEventID" to 101L)
        click(profile, R.id.preferencesManage)
        // startedBy takes the preferences screen that the Manage button on the profile started.
        val prefs = startedBy<ProfilePreferencesActivity>(profile)
        // For event 101 there are four switches, all on at first.
        waitFor { prefs.switches.size == 4 && prefs.switches.all { it.isChecked } }
        prefs.switches[2].isChecked = false
        prefs.binding.submit.performClick()
        waitFor { prefs.isFinishing }
        // The local rows are deleted before syncing, so the value checked next can only come from
        // the server.
        app.daoSession.eventPushPreferencesDao.deleteAll()
        assertTrue(ESAccountManager.syncEventPushPreferences(app, 101, null).success)
        // The third switch, turned off above, is stored as timelineActivity.
        assertEquals(false, app.daoSession.eventPushPreferencesDao.load(101L).timelineActivity)

        app.selectedEvent = null
        // With no selected event and org 1 selected, the screen shows the org's preferences: two
        // switches, titled with the org name.
        app.selectedOrg = app.daoSession.tenantDao.load(1L)
        val orgPrefs = start<ProfilePreferencesActivity>()
        // Also waits for the tenant preferences row to be stored before asserting.
        waitFor { orgPrefs.switches.all { it.isChecked } && app.daoSession.tenantPushPreferencesDao.load(1L) != null }
        assertEquals("Harbor City Convention Bureau" to 2, orgPrefs.supportActionBar?.title to orgPrefs.switches.size)
    }

    @Test
    fun socialNetworkLinksAreKeptByTheServer() {
        logInWithProfile()
        val screen = start<ProfileSocialNetworksActivity>()
        waitFor { screen.fields.size == 2 }
        // The destructuring relies on fields.values iterating LinkedIn first and then Mastodon.
        val (linkedIn, mastodon) = screen.fields.values.toList()
        assertEquals("https://www.linkedin.com/in/alice-archer", linkedIn.text.toString())
        // A handle instead of a profile URL is rejected with ErrorInvalidProfileLink.
        mastodon.setText("@alice@mastodon.social")
        screen.binding.submit.performClick()
        waitForToast(R.string.ErrorInvalidProfileLink)
        mastodon.setText("https://mastodon.social/@alice")
        // Clearing LinkedIn drops it, so the server keeps only the Mastodon link.
        linkedIn.setText("")
        screen.binding.submit.performClick()
        waitFor { screen.isFinishing }
        val saved = ESAccountManager.socialNetworks(app, null).data as ESAccountManager.SocialNetworks
        assertEquals(listOf("mastodon" to "https://mastodon.social/@alice"), saved.identities.map { it.provider to it.profileUrl })
    }

    @Test
    fun anEmailIdentityIsRelinkedThenBothIdentitiesUnlinked() {
        loadOrg()
        logInWithProfile()
        // The identities are fetched first so the relink screen has rows to list.
        assertTrue(ESAccountManager.getOrganizationIdentities(app, 1).success)
        // With Alice's other address as a second row, a turned screen checks no row that the user didn't.
        app.daoSession.orgExternalIdentityDao.insert(OrgExternalIdentity().apply {
            id = "idn-a9"; sourceId = 11; tenantId = 1; linkMethod = "EmailLookup"; emailAddress = "alice@example.com"; isActive = false
        })
        // Built with buildActivity instead of start so the test can call recreate on it.
        val relink = Robolectric.buildActivity(OrgIdentityRelinkEmailActivity::class.java,
                Intent(app, OrgIdentityRelinkEmailActivity::class.java).putExtra("SourceID", 11L)).setup()
        // Looks the checkboxes up again on every call, because recreate replaces the activity and
        // its views.
        fun boxes() = relink.get().findViewById<ViewGroup>(R.id.emailsContainer).let { rows ->
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<CheckBox>(R.id.checkBox) }
        }
        assertEquals(listOf("a.archer@northwind.example", "alice@example.com"), boxes().map { it.text.toString() })
        boxes()[1].isChecked = true
        relink.recreate()
        // After recreate, the first row is still unchecked and the submit button's enabled state
        // matches whether any row is checked.
        assertFalse(boxes()[0].isChecked)
        assertEquals(boxes().any { it.isChecked }, relink.get().findViewById<View>(R.id.submit).isEnabled)
        // A request under way as the screen turns leaves no dialog waiting on the new one.
        boxes()[0].isChecked = true
        // Submits and recreates while the request is still pending.
        withServerNotAnswering {
            click(relink.get(), R.id.submit)
            relink.recreate()
        }
        waitFor { true }
        // The new activity has no loading dialog left over from the request started on the old
        // one.
        assertNull(relink.get().supportFragmentManager.findFragmentByTag("LoadingDialogFragment"))
        // The checkbox is set again on the new instance before the submit that succeeds.
        boxes()[0].isChecked = true
        click(relink.get(), R.id.submit)
        waitForToast(R.string.ProfileEditAccountRelinkSuccessful)
        // Removes the locally inserted row, so the unlink screen lists only identities from the
        // server.
        app.daoSession.orgExternalIdentityDao.deleteByKey("idn-a9")

        val unlink = start<OrgIdentitiesUnlinkActivity>("SourceID" to 11L)
        for (list in listOf(R.id.authContainer, R.id.emailsContainer)) {
            // findViewById returns the first matching checkbox, so this checks the first row of
            // the auth list and of the email list.
            unlink.findViewById<ViewGroup>(list).findViewById<CheckBox>(R.id.checkBox).isChecked = true
        }
        click(unlink, R.id.submit)
        waitForToast(R.string.ProfileEditAccountUnlinkSuccessful)
        assertTrue(ESAccountManager.getOrganizationIdentities(app, 1).success)
        // After a refetch both unlinked identities are inactive.
        assertEquals(2, app.daoSession.orgExternalIdentityDao.loadAll().count { !it.isActive })
    }

    @Test
    fun signingInToTheIdentitySourceLinksIt() {
        loadOrg()
        logInWithProfile("bob@example.com", "crane-operator-7")
        assertTrue(ESAccountManager.getOrganizationIdentities(app, 1).success)
        val screen = start<OrgIdentityAuthActivity>("id" to 11L, "TenantID" to 1L)
        screen.username.setText("bob.baker")
        screen.password.setText("bureau-45")
        screen.binding.submit.performClick()
        // "bureau-45" is the wrong password, so sign-in fails and the screen stays open.
        waitForToast(R.string.ErrorIdentitySignInFailed)
        screen.password.setText("bureau-44")
        screen.binding.submit.performClick()
        waitFor { screen.isFinishing }
        // single throws unless exactly one identity row exists after linking.
        val linked = app.daoSession.orgExternalIdentityDao.loadAll().single()
        assertEquals("bob.baker" to true, linked.authIdentifier to linked.isActive)
    }
}
