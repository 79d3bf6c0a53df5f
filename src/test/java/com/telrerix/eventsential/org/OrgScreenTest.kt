/*
 * Gives the org screen tests a common base on top of AppTest. loadOrg fetches and selects an org,
 * start and openMain launch activities through Robolectric with that org's ids, and the extension
 * helpers read and press RecyclerView rows. Anything started through start() needs
 * app.selectedOrg, so loadOrg has to come first. assertOpens and pressYes act on what a press left
 * behind: the queued intent or the yes/no dialog on screen.
 */
package com.telrerix.eventsential.org

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.EngagefullyNextMainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the org's screens as the app starts them, on the org's data from the replacement server. */
abstract class OrgScreenTest : AppTest() {
    /** Downloads the org's details and content, as OrgLoaderActivity does, and selects it. */
    fun loadOrg(id: Long = 1) {
        // Counts the broadcasts seen so far, so the waits below need a new one. For example, with
        // 2 org-loaded broadcasts already recorded, the wait ends at the third, which lets one
        // test load an org again.
        val loaded = broadcasts("RD_Palermo_OrgLoaded").size
        val content = broadcasts("RD_Palermo_UpdateStreamUpdated").size
        app.fetchOrganizationDetails(id, null)
        waitFor { broadcasts("RD_Palermo_OrgLoaded").size > loaded }
        app.selectedOrg = app.daoSession.tenantDao.load(id)
        // Only an org whose hasBologna is true is waited on for a content broadcast; for any other
        // org the method returns after the org-loaded one.
        if (app.selectedOrg!!.hasBologna == true) waitFor { broadcasts("RD_Palermo_UpdateStreamUpdated").size > content }
    }

    fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        // Every screen gets the selected org's id as both TenantID and ContextTenantID, and the !!
        // throws if no org has been selected.
        val intent = Intent(app, cls).putExtra("TenantID", app.selectedOrg!!.id).putExtra("ContextTenantID", app.selectedOrg!!.id)
        // Long and Boolean extras keep their type and anything else is passed as its string form,
        // so an Int 5 arrives as the string "5".
        for ((key, value) in extras) when (value) {
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get().also { waitFor { true } }
    }

    fun openMain(tab: Int = R.id.homeTab): EngagefullyNextMainActivity =
            start(EngagefullyNextMainActivity::class.java).also { showTab(it, tab) }

    fun showTab(main: EngagefullyNextMainActivity, tab: Int) {
        main.selectNavigationItem(tab)
        waitFor { true }
    }

    /**
     * Tabs are looked up by the tag "tab" followed by the menu item id, and the !! throws when no
     * fragment has that tag.
     */
    fun tab(main: EngagefullyNextMainActivity, tab: Int): Fragment = main.supportFragmentManager.findFragmentByTag("tab$tab")!!

    fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)
    fun <T : View> Activity.find(id: Int): T = findViewById(id)

    /** The row at [position], as the list's adapter makes and binds it. */
    fun RecyclerView.row(position: Int): View {
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds a new holder for the position instead of reading a laid-out child, so
        // rows out of view can be read too. Each call returns a new view bound to the adapter's
        // current data.
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    fun RecyclerView.click(position: Int, id: Int = R.id.card) = row(position).findViewById<View>(id).performClick()

    fun RecyclerView.longClick(position: Int, id: Int = R.id.card) = row(position).findViewById<View>(id).performLongClick()

    /**
     * A row without the view, or with null text, gives an empty string, so it still takes its
     * place in the list.
     */
    fun RecyclerView.texts(id: Int): List<String> = (0 until adapter!!.itemCount).map {
        row(it).findViewById<TextView>(id)?.text?.toString() ?: ""
    }

    /** The next screen the activity started: its class name and extras. */
    fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity.also { waitFor { true } }

    /**
     * The component must name cls, and each expected extra must equal the intent's value under
     * that key. A null expected value passes only when the key is absent or holds null, and the
     * key serves as the failure message.
     */
    fun assertOpens(activity: Activity, cls: Class<*>, vararg extras: Pair<String, Any?>): Intent {
        val intent = next(activity)
        assertEquals(cls.name, intent.component!!.className)
        for ((key, value) in extras) assertEquals(key, value, intent.extras!!.get(key))
        return intent
    }

    fun pressYes(activity: FragmentActivity, tag: String = "YesNoDialogFragment") {
        // The cast fails if no dialog fragment carries the tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
    }
}
