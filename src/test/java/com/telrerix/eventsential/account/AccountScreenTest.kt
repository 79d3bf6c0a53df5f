/*
 * Adds to AppTest the steps a user takes on the account screens: starting an activity with extras,
 * following the screen another one started, tapping, typing, confirming the yes/no dialog and
 * waiting for toasts. It also sets up the states these screens need, a loaded org and a logged-in
 * user with a profile, and checks what a log-out leaves behind.
 */
package com.telrerix.eventsential.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.activity.AppLoaderActivity
import com.telrerix.eventsential.api.ESAccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Helpers for driving the account screens as a user does. */
abstract class AccountScreenTest : AppTest() {
    inline fun <reified T : Activity> start(vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, T::class.java)
        // Long and Boolean extras keep their type; any other value is stored as its string form,
        // so an Int given here can be read back only with getStringExtra.
        for ((key, value) in extras) if (value is Long) intent.putExtra(key, value) else if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, "$value")
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The screen that [from] started last, started as the app starts it. */
    inline fun <reified T : Activity> startedBy(from: Activity): T {
        // nextStartedActivity takes the intent off Robolectric's queue, so each call sees the next
        // one; the class check fails before a wrong screen is built.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    fun str(id: Int): String = app.getString(id)
    /**
     * Only the latest toast is compared, and it may be one shown before the call.
     */
    fun waitForToast(id: Int) = waitFor { ShadowToast.getTextOfLatestToast() == str(id) }
    fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /** Taps "yes" in the screen's YesNoDialogFragment. */
    fun confirm(a: FragmentActivity) {
        // Runs pending main-thread work first, so the dialog fragment shown by the click is
        // attached before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (a.supportFragmentManager.findFragmentByTag("YesNoDialogFragment") as DialogFragment).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    fun loadOrg(id: Long = 1) {
        app.fetchOrganizationDetails(id, null)
        waitFor { broadcasts("RD_Palermo_OrgLoaded").isNotEmpty() }
    }

    fun logInWithProfile(email: String = "alice@example.com", password: String = "harbor-2027") {
        logIn(email, password)
        ESAccountManager.updateProfile(app, null)
        waitFor { ESAccountManager.getMyProfile(app)?.emailAddress == email }
    }

    /** After a log-out from [a]: the session is gone, the app restarts at its loader and says so. */
    fun assertLoggedOut(a: Activity) {
        // Peeks without taking, so the intent is still queued for the next line.
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val restart = shadowOf(a).nextStartedActivity
        assertEquals(AppLoaderActivity::class.java.name, restart.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
        assertFalse(ESAccountManager.isLoggedIn(app))
        assertEquals(str(com.telrerix.eventsential.R.string.ToastLoggedOut), ShadowToast.getTextOfLatestToast())
    }
}
