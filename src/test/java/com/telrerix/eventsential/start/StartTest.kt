/*
 * Walks whole start paths from AppLoaderActivity under Robolectric, using follow to step from each
 * activity to the next. Each `as` cast fails the test if the app routes anywhere other than the
 * expected screen. The tests also check what the taps store in selectedTenantDao.
 */
package com.telrerix.eventsential.start

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.AppLoaderActivity
import com.telrerix.eventsential.activity.EngagefullyNextMainActivity
import com.telrerix.eventsential.activity.OrgAddActivity
import com.telrerix.eventsential.activity.OrgLoaderActivity
import com.telrerix.eventsential.activity.OrgWidgetOnboardingActivity
import com.telrerix.eventsential.greendao.SelectedTenant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.util.Date

class StartTest : AppTest() {
    @Test
    fun withNoOrgTheUserFindsOneByNameAndReachesItsHome() {
        // With no org selected, the loader's next screen must be OrgAddActivity.
        val add = follow(Robolectric.buildActivity(AppLoaderActivity::class.java).setup().get()) as OrgAddActivity
        val search = add.findViewById<EditText>(R.id.search)
        search.setText("harbor")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = add.findViewById<RecyclerView>(R.id.results)
        waitFor { results.findViewHolderForAdapterPosition(0) != null }
        // Exactly one org matches "harbor".
        assertEquals(1, results.adapter!!.itemCount)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap itself, before any screen change, stores tenant 1 as the active selection.
        assertTrue(app.daoSession.selectedTenantDao.load(1L).isActive)

        // Add leads to the loader, and the loader leads to widget onboarding, since tenant 1 has
        // not yet shown it.
        val onboarding = follow(follow(add) as OrgLoaderActivity) as OrgWidgetOnboardingActivity
        onboarding.findViewById<android.view.View>(R.id.next).performClick()
        val main = follow(onboarding) as EngagefullyNextMainActivity
        // Pressing next records the onboarding as shown for tenant 1.
        assertTrue(app.daoSession.selectedTenantDao.load(1L).hasShownWidgetOnboarding)
        waitFor {
            val texts = visibleTexts(main)
            // The event line is matched only by its date prefix and venue suffix, so the text
            // between them may vary.
            texts.contains("Early-bird expo passes") && texts.any { it.startsWith("May 12") && it.endsWith("Pier 4 Hall, Harbor City") }
        }
    }

    @Test
    fun aSelectedDownloadedOrgOpensStraightAtItsMainScreenWhoseTabsSwitch() {
        // Fetches org 1 and waits until an RD_Palermo_UpdateStreamUpdated broadcast has been sent,
        // before a selected row is stored for it.
        app.fetchOrganizationDetails(1, null)
        waitFor { broadcasts("RD_Palermo_UpdateStreamUpdated").isNotEmpty() }
        app.daoSession.selectedTenantDao.insert(SelectedTenant(1L, true, Date(), false, true))

        // Two hops lead straight from the loader to the main screen, with no add or onboarding
        // screen between.
        val main = follow(follow(Robolectric.buildActivity(AppLoaderActivity::class.java).setup().get())) as EngagefullyNextMainActivity
        assertEquals(1L, app.selectedOrg!!.id)
        for (tab in listOf(R.id.menu, R.id.events, R.id.alerts, R.id.account, R.id.homeTab)) {
            main.selectNavigationItem(tab)
            val shown = main.supportFragmentManager.fragments.filter { !it.isHidden }
            // Each tab's fragment is tagged "tab" plus its item id, and after a switch only that
            // fragment may be visible. The loop ends back on home.
            assertEquals(listOf("tab$tab"), shown.map { it.tag })
        }
        // Cycling through every tab must not finish the activity.
        assertFalse(main.isFinishing)
    }
}
