/*
 * Tests the log-in screens against the replacement server: the chooser and the three ways it
 * opens, access codes, the mailed code that registers a new address, password log-ins and their
 * errors, a request lost while the screen is recreated, the re-login prompt after a session is
 * invalidated, reopening a restricted event after a log-in, and the ways to log out. Each test
 * drives the screens through AccountScreenTest and checks the account state, toasts and broadcasts
 * that follow.
 */
package com.telrerix.eventsential.account

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.AccountLoginAccessCodeActivity
import com.telrerix.eventsential.activity.AccountLoginChooserActivity
import com.telrerix.eventsential.activity.AccountLoginMagicLinkActivity
import com.telrerix.eventsential.activity.AccountLoginMagicLinkSuccessActivity
import com.telrerix.eventsential.activity.AccountLoginPasswordActivity
import com.telrerix.eventsential.activity.AccountLogoutActivity
import com.telrerix.eventsential.activity.EventLoaderActivity
import com.telrerix.eventsential.activity.EventMainActivity
import com.telrerix.eventsential.activity.OldEventsActivity
import com.telrerix.eventsential.activity.ProfileActivity
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.fragment.EngagefullyNextMyAccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : AccountScreenTest() {
    @Test
    fun myAccountOpensTheChooserWhoseWaysCarryTheExtrasAndWhoseExportSendsTheDiagnostics() {
        loadOrg()
        app.selectedOrg = app.daoSession.tenantDao.load(1L)
        // A bare AppCompatActivity only hosts the my-account fragment, which commitNow adds at
        // once so its views can be clicked.
        val main = start<AppCompatActivity>()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, EngagefullyNextMyAccountFragment()).commitNow()
        click(main, R.id.logIn)
        val chooser = startedBy<AccountLoginChooserActivity>(main)
        for ((button, screen) in listOf(R.id.flowEmailLink to AccountLoginMagicLinkActivity::class.java,
                R.id.flowAccessCode to AccountLoginAccessCodeActivity::class.java, R.id.flowPassword to AccountLoginPasswordActivity::class.java)) {
            click(chooser, button)
            val intent = shadowOf(chooser).nextStartedActivity
            assertEquals(screen.name, intent.component?.className)
            // The default is true, so this passes only when each flow's intent carries
            // IsReloginPrompt set to false.
            assertFalse(intent.getBooleanExtra("IsReloginPrompt", true))
        }
        assertTrue(chooser.isFinishing)

        logIn()
        val relogin = start<AccountLoginChooserActivity>("IsReloginPrompt" to true)
        click(relogin, R.id.exportDiagnosticInfo)
        // The export starts a chooser whose EXTRA_INTENT is the share intent itself.
        val sent = shadowOf(relogin).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", sent.type)
        // The diagnostics end with the entry for the log-in made just above.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.trim().endsWith(": Logged in with e-mail and password"))
    }

    @Test
    fun anAccessCodeLogsInAndAWrongOrShortOneDoesNot() {
        val screen = start<AccountLoginAccessCodeActivity>()
        // Five digits keep the submit button disabled; with six digits it can be tapped, and the
        // server refuses 999999.
        type(screen, R.id.codeInput, "31415")
        assertFalse(screen.findViewById<View>(R.id.submitButton).isEnabled)
        type(screen, R.id.codeInput, "999999")
        click(screen, R.id.submitButton)
        waitForToast(R.string.ErrorInvalidLoginCode)
        assertFalse(ESAccountManager.isLoggedIn(app))

        type(screen, R.id.codeInput, "314159")
        click(screen, R.id.submitButton)
        // A correct code finishes the screen; the catalog broadcast and the profile must both
        // follow.
        waitFor { screen.isFinishing }
        assertEquals("u-alice", ESAccountManager.getAccountInfo(app)?.id)
        waitFor { broadcasts("RD_Palermo_OrgCatalogUpdated").isNotEmpty() && ESAccountManager.getMyProfile(app) != null }
    }

    @Test
    fun anUnknownAddressRegistersAndTheMailedCodeLogsIn() {
        val screen = start<AccountLoginMagicLinkActivity>("TenantID" to 1L)
        // A blank address and one with no dot in its domain are each refused with their own toast.
        for ((address, error) in listOf("" to R.string.ErrorEnterYourEmail, "dana@example" to R.string.ErrorInvalidEmail)) {
            type(screen, R.id.emailInput, address)
            click(screen, R.id.sendLink)
            waitForToast(error)
        }
        type(screen, R.id.emailInput, "dana@example.net")
        click(screen, R.id.sendLink)
        // An address the server doesn't know shows the name fields instead of sending a link.
        waitFor { screen.findViewById<View>(R.id.createAccountContainer).visibility == View.VISIBLE }
        click(screen, R.id.sendLink)
        waitForToast(R.string.ErrorInvalidNameMagicLink)
        type(screen, R.id.givenNameInput, "Dana")
        type(screen, R.id.familyNameInput, "Diaz")
        click(screen, R.id.sendLink)
        waitFor { screen.isFinishing }

        val success = startedBy<AccountLoginMagicLinkSuccessActivity>(screen)
        // The server keeps the mail it sends; the code in it logs the new account in, and the
        // profile name is made from the given and family names.
        val mail = server.outbox.single()
        assertEquals("dana@example.net", mail.getString("to"))
        type(success, R.id.codeInput, mail.getString("code"))
        click(success, R.id.submitButton)
        waitFor { success.isFinishing }
        assertEquals("dana@example.net", ESAccountManager.getAccountInfo(app)?.email)
        waitFor { ESAccountManager.getMyProfile(app)?.name == "Dana Diaz" }
    }

    @Test
    fun aLinkAskedForAsTheScreenTurnsCanBeAskedForAgain() {
        val controller = Robolectric.buildActivity(AccountLoginMagicLinkActivity::class.java).setup()
        type(controller.get(), R.id.emailInput, "alice@example.com")
        // The link request hangs on a socket that gives no answer while the activity is recreated;
        // when the block ends the connection is closed, so that request fails during the new
        // screen's life.
        withServerNotAnswering {
            click(controller.get(), R.id.sendLink)
            controller.recreate()
        }
        val screen = controller.get()
        // A condition that already holds only idles the main looper once and rethrows any uncaught
        // error.
        waitFor { true }
        // The failed request must leave no loading dialog behind, and the same button then sends
        // the link.
        assertNull(screen.supportFragmentManager.findFragmentByTag("LoadingDialogFragment"))
        click(screen, R.id.sendLink)
        waitFor { screen.isFinishing }
        assertEquals("alice@example.com", startedBy<AccountLoginMagicLinkSuccessActivity>(screen).intent.getStringExtra("EmailAddress"))
    }

    @Test
    fun aPasswordLogsInAndRefreshesTheOrgAfterABlankOrWrongOne() {
        val screen = start<AccountLoginPasswordActivity>("TenantID" to 1L)
        val form = screen.binding
        form.emailInput.setText("alice@example.com")
        form.submitButton.performClick()
        // A blank password is caught on the form at once, as the layout's error, with no waiting.
        assertEquals(str(R.string.SignupPasswordRequiredErrorLabel), form.passwordLayout.error)
        form.passwordInput.setText("harbor-2026")
        form.submitButton.performClick()
        // A wrong password is refused by the server with a toast.
        waitForToast(R.string.ErrorInvalidLogin)

        form.passwordInput.setText("harbor-2027")
        form.submitButton.performClick()
        waitFor { screen.isFinishing }
        assertTrue(ESAccountManager.isLoggedIn(app))
        waitFor { broadcasts("RD_Palermo_OrgCatalogUpdated").isNotEmpty() && broadcasts("RD_Palermo_OrgLoaded").isNotEmpty() }
        // The default is 0, so a value of 1 proves the org-loaded broadcast names the tenant
        // passed as TenantID.
        assertEquals(1L, broadcasts("RD_Palermo_OrgLoaded").single().getLongExtra("TenantID", 0))
    }

    private fun submit(screen: AccountLoginPasswordActivity, email: String, password: String) {
        screen.binding.emailInput.setText(email)
        screen.binding.passwordInput.setText(password)
        screen.binding.submitButton.performClick()
    }

    @Test
    fun anInvalidatedSessionBringsTheReloginPromptWhereOnlyTheSameUserLogsInAgain() {
        loadOrg()
        logInWithProfile()
        ESAccountManager.invalidateSession(app, "test")
        // With the session invalidated, opening the org's old events starts the re-login chooser,
        // which passes the ContextTenantID on as TenantID.
        val screen = start<OldEventsActivity>("ContextTenantID" to 1L)
        val chooser = startedBy<AccountLoginChooserActivity>(screen)
        assertTrue(chooser.intent.getBooleanExtra("IsReloginPrompt", false))
        assertEquals(1L, chooser.intent.getLongExtra("TenantID", 0))
        click(chooser, R.id.flowPassword)
        val password = startedBy<AccountLoginPasswordActivity>(chooser)

        // Another account's credentials are refused: the toast names the user whose session it
        // was, the loading dialog is gone and the form can be sent again.
        submit(password, "bob@example.com", "crane-operator-7")
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("Alice Archer") == true }
        assertNull(password.supportFragmentManager.findFragmentByTag("LoadingDialogFragment"))
        assertTrue(password.binding.submitButton.isEnabled)
        assertFalse(password.isFinishing)

        // The same user's credentials then finish the prompt and restore the session.
        submit(password, "alice@example.com", "harbor-2027")
        waitFor { password.isFinishing }
        assertEquals("u-alice", ESAccountManager.getAccountInfo(app)?.id)
        assertTrue(ESAccountManager.isLoggedIn(app))
    }

    @Test
    fun aRestrictedEventReopensAfterALogIn() {
        loadOrg()
        // Event 102 needs a log-in: the loader finishes and starts the chooser.
        val loader = start<EventLoaderActivity>("EventID" to 102L)
        waitFor { loader.isFinishing }
        val chooser = startedBy<AccountLoginChooserActivity>(loader)
        click(chooser, R.id.flowPassword)
        val password = startedBy<AccountLoginPasswordActivity>(chooser)
        submit(password, "alice@example.com", "harbor-2027")
        waitFor { password.isFinishing }
        // After the log-in, the password screen reopens the loader with the same EventID, and the
        // loader then opens the event's main screen.
        val reopened = startedBy<EventLoaderActivity>(password)
        assertEquals(102L, reopened.intent.getLongExtra("EventID", 0))
        waitFor { reopened.isFinishing }
        assertEquals(102L, startedBy<EventMainActivity>(reopened).intent.getLongExtra("EventID", 0))
    }

    @Test
    fun theReloginPromptsLogOut() {
        logInWithProfile()
        // On the re-login prompt, the password screen's log-out button and the chooser's close
        // button each ask for confirmation and then log out.
        val password = start<AccountLoginPasswordActivity>("IsReloginPrompt" to true)
        click(password, R.id.logoutButton)
        confirm(password)
        assertLoggedOut(password)

        logInWithProfile()
        val chooser = start<AccountLoginChooserActivity>("IsReloginPrompt" to true)
        click(chooser, R.id.close)
        confirm(chooser)
        assertLoggedOut(chooser)
        assertNull(app.selectedOrg)
    }

    @Test
    fun theProfileMenuLogsOut() {
        loadOrg()
        logInWithProfile()
        val profile = start<ProfileActivity>("TenantID" to 1L, "ContextTenantID" to 1L)
        // The profile's menu item opens a separate log-out screen, and confirming there does the
        // log-out.
        shadowOf(profile).clickMenuItem(R.id.logout)
        val logout = startedBy<AccountLogoutActivity>(profile)
        confirm(logout)
        assertLoggedOut(logout)
        assertNull(app.selectedOrg)
    }
}
