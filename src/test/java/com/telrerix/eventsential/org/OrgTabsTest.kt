/*
 * Runs the org's tabbed main screen and the screens it opens: the Home sections, the menu grid and
 * list, My Account with login and linked identities, promotions, announcements and events. Each
 * test loads the org, sometimes after editing the served data, then starts the main activity on a
 * tab or through a SelectedItemHref extra. It presses rows built by the base class's row helpers.
 * Most checks read a queued intent with assertOpens, or the tab bar's selected item when a press
 * switches tabs instead. Dialogs are confirmed with pressYes, and idleFor moves the main looper on
 * so the Home panel's animations can finish.
 */
package com.telrerix.eventsential.org

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.AccessDeniedActivity
import com.telrerix.eventsential.activity.AccountLoginChooserActivity
import com.telrerix.eventsential.activity.CommunityActivity
import com.telrerix.eventsential.activity.CustomContentListActivity
import com.telrerix.eventsential.activity.DashboardActivity
import com.telrerix.eventsential.activity.DashboardWidgetInfoActivity
import com.telrerix.eventsential.activity.EngagefullyNextAlertDetailActivity
import com.telrerix.eventsential.activity.EngagefullyNextAlertListActivity
import com.telrerix.eventsential.activity.EngagefullyNextEventsActivity
import com.telrerix.eventsential.activity.EngagefullyNextMainActivity
import com.telrerix.eventsential.activity.EngagefullyNextPromoDetailActivity
import com.telrerix.eventsential.activity.EngagefullyNextPromoListActivity
import com.telrerix.eventsential.activity.EventLoaderActivity
import com.telrerix.eventsential.activity.EventMainActivity
import com.telrerix.eventsential.activity.EventSelectionActivity
import com.telrerix.eventsential.activity.FeedActivity
import com.telrerix.eventsential.activity.HelpActivity
import com.telrerix.eventsential.activity.MessagesListActivity
import com.telrerix.eventsential.activity.MyOrgsActivity
import com.telrerix.eventsential.activity.OldEventsActivity
import com.telrerix.eventsential.activity.ProfileActivity
import com.telrerix.eventsential.activity.OrgIdentityAuthActivity
import com.telrerix.eventsential.activity.AboutThisAppActivity
import com.telrerix.eventsential.activity.OrgShortcutInfoActivity
import com.telrerix.eventsential.activity.WebViewActivity
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.fragment.EngagefullyNextMenuListFragment
import com.telrerix.eventsential.fragment.EngagefullyNextMyAccountFragment
import com.telrerix.eventsential.greendao.NavMenuItem
import com.telrerix.eventsential.model.ContentStash
import com.telrerix.eventsential.util.SettingsManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class OrgTabsTest : OrgScreenTest() {
    /**
     * Finds a Home section by the tag its view carries, then the list inside it. The shortcut and
     * alert sections keep their lists under their own ids, hence the list parameter.
     */
    private fun section(home: androidx.fragment.app.Fragment, tag: String, list: Int = R.id.recyclerView): RecyclerView =
            home.requireView().findViewWithTag<ViewGroup>(tag).findViewById(list)

    /**
     * Moves the paused main looper's clock on by ms and runs the tasks that fall due in that time.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Home builds one child of dynamicContainer per section, tagged with the section's name.
     */
    @Test
    fun homeShowsTheOrgSectionsInItsOrderAndOpensWhatTheyShow() {
        loadOrg()
        val main = openMain()
        val home = tab(main, R.id.homeTab)
        val container = home.find<ViewGroup>(R.id.dynamicContainer)
        assertEquals(listOf("Events", "Shortcuts", "Promotions", "Alerts"), (0 until container.childCount).map { container.getChildAt(it).tag })

        // Read more: the org's description slides in, and the close bar slides it away.
        assertEquals("The bureau that runs the harbor's events.", home.find<TextView>(R.id.description).text.toString())
        home.find<TextView>(R.id.descriptionToggle).performClick()
        idleFor(1000)
        assertEquals("Show less", home.find<TextView>(R.id.descriptionToggle).text.toString())
        // While the description panel is open, the scroll view that holds the sections is hidden.
        // The close indicator brings it back once its animation has run.
        assertEquals(View.GONE, home.find<View>(R.id.panelScrollView).visibility)
        home.find<View>(R.id.panelCloseIndicator).performClick()
        idleFor(1000)
        assertEquals(View.VISIBLE, home.find<View>(R.id.panelScrollView).visibility)

        // Events, soonest first, then "see all", which shows the events tab.
        val events = section(home, "Events")
        // Three rows: two events and a closing see-all row, which switches the tab bar to events
        // instead of starting a screen.
        assertEquals(3, events.adapter!!.itemCount)
        assertTrue(events.texts(R.id.label)[0].contains("Pier 4 Hall"))
        assertEquals("Upcoming", events.texts(R.id.pill)[1])
        // The screen an event opens depends on its local state, which is changed between clicks.
        // An unselected event goes to EventSelectionActivity. One selected here but not on the
        // server goes to the loader with a forced schema update. Once a menu item exists for it,
        // it goes straight to EventMainActivity, which also makes it the selected event.
        events.click(0)
        assertOpens(main, EventSelectionActivity::class.java, "EventID" to 101L)
        app.daoSession.eventDao.load(101L).apply { isSelected = true; isSelectedInApi = false; update() }
        events.click(0)
        assertOpens(main, EventLoaderActivity::class.java, "EventID" to 101L, "ContextEventID" to 101L, "SchemaChangeForceUpdate" to true)
        app.daoSession.navMenuItemDao.insert(NavMenuItem().apply { id = 77L; eventId = 101L; title = "Schedule" })
        events.click(0)
        assertOpens(main, EventMainActivity::class.java, "EventID" to 101L, "ContextEventID" to 101L)
        assertEquals(101L, app.selectedEvent!!.id)
        // Event 102 is marked selected only on the server side, and that alone sends it to the
        // loader.
        app.daoSession.eventDao.load(102L).apply { isSelectedInApi = true; update() }
        events.click(1)
        assertOpens(main, EventLoaderActivity::class.java, "EventID" to 102L)
        events.click(2)
        assertEquals(R.id.events, main.find<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.tabBar).selectedItemId)

        // Shortcuts: the locked one asks for access, the add tile explains and opens the menu.
        val shortcuts = section(home, "Shortcuts", R.id.shortcuts)
        // The last tile is the add tile, which has no label.
        assertEquals(listOf("Events", "Visitor Guide", "Member Lounge", ""), shortcuts.texts(R.id.label))
        assertEquals(View.VISIBLE, shortcuts.row(2).findViewById<View>(R.id.lock).visibility)
        shortcuts.click(2)
        assertOpens(main, AccessDeniedActivity::class.java, "Title" to "Member Lounge",
                "Subtitle" to "Sign in as a bureau member to open this item.")
        shortcuts.click(1)
        assertOpens(main, WebViewActivity::class.java, "URL" to "http://harbor.example.org/guide", "Title" to "Visitor Guide")
        // A long press asks whether to remove the shortcut. Yes drops the second shortcut, so the
        // add tile moves from position 3 to 2.
        shortcuts.longClick(1)
        waitFor { true }
        pressYes(main)
        assertEquals(listOf("Events", "Member Lounge", ""), section(home, "Shortcuts", R.id.shortcuts).texts(R.id.label))
        // The add tile is pressed on its container view, and confirming the dialog switches to the
        // menu tab instead of starting a screen.
        shortcuts.click(2, R.id.container)
        waitFor { true }
        pressYes(main)
        assertEquals(R.id.menu, main.find<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.tabBar).selectedItemId)
        // A shortcut added from the menu shows on Home when Home shows again.
        tab(main, R.id.menu).find<RecyclerView>(R.id.navGrid).longClick(6)
        waitFor { true }
        pressYes(main)
        showTab(main, R.id.homeTab)
        assertEquals(listOf("Events", "Member Lounge", "Venues", ""), section(home, "Shortcuts", R.id.shortcuts).texts(R.id.label))

        // Promotions: the members' one is locked, with its own instructions.
        val promos = section(home, "Promotions")
        // Promotions end with a see-all row that opens the promotion list for the org.
        assertEquals(listOf("Early-bird expo passes", "Members' harbor dinner", "See all"), promos.texts(R.id.label))
        promos.click(0)
        assertOpens(main, EngagefullyNextPromoDetailActivity::class.java, "id" to 8001L)
        promos.click(1)
        // The locked promotion carries its own access message, not the member message used for the
        // locked shortcut.
        assertOpens(main, AccessDeniedActivity::class.java, "Title" to "Members' harbor dinner", "Subtitle" to "Members only: link your membership.")
        promos.click(2)
        assertOpens(main, EngagefullyNextPromoListActivity::class.java, "ContextTenantID" to 1L)

        // Announcements: the members-only one stays out for a visitor.
        val alerts = section(home, "Alerts", R.id.alerts)
        assertEquals("Ferry timetable change", alerts.texts(R.id.title)[0])
        // Without logIn() the visitor gets two announcements here, and the unread label counts one
        // of them.
        assertEquals(2, alerts.adapter!!.itemCount)
        assertEquals("1 unread", home.find<TextView>(R.id.alertsUnread).text.toString())
        alerts.click(0)
        assertOpens(main, EngagefullyNextAlertDetailActivity::class.java, "AlertID" to 9701L)
    }

    /**
     * Before loading, the first menu item loses its href and the first announcement's
     * accessRequirements becomes an empty string. Home then hides the Alerts section, and pressing
     * the shortcut built from that item starts nothing.
     */
    @Test
    fun homeTakesOddItemsAndComesBackWholeWhenItsViewIsMadeAgain() {
        serve { data ->
            val org = data.getJSONArray("organizations").getJSONObject(0)
            // The Events shortcut's item without an address; an announcement whose requirements can't be read.
            org.getJSONArray("menuItems").getJSONObject(0).remove("href")
            org.getJSONArray("alerts").getJSONObject(0).put("accessRequirements", "")
        }
        loadOrg()
        val main = openMain()
        val home = tab(main, R.id.homeTab)
        assertEquals(View.GONE, home.requireView().findViewWithTag<View>("Alerts").visibility)
        section(home, "Shortcuts", R.id.shortcuts).click(0)
        assertNull(shadowOf(main).nextStartedActivity)

        // The user closes the description and leaves at once, then comes back.
        home.find<TextView>(R.id.descriptionToggle).performClick()
        idleFor(1000)
        home.find<View>(R.id.panelCloseIndicator).performClick()
        // commitNow detaches at once, so the idle that follows lets the close animation end while
        // Home has no view. Attaching again rebuilds it, and the check is that the four sections
        // come back once each, in the same order.
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        idleFor(1000)
        main.supportFragmentManager.beginTransaction().attach(home).commitNow()
        waitFor { true }
        assertEquals(listOf("Events", "Shortcuts", "Promotions", "Alerts"), home.find<ViewGroup>(R.id.dynamicContainer).let { c ->
            (0 until c.childCount).map { c.getChildAt(it).tag }
        })
    }

    @Test
    fun theMenuShowsTheOrgsItemsByGroupAndOpensEachKind() {
        // Seven items are appended in group 9503, with ids 9100 to 9106 and sort orders 20 to 26,
        // all with staff requirements. The item named Secret is Hidden and so never appears among
        // the labels.
        serve { data ->
            val items = data.getJSONArray("organizations").getJSONObject(0).getJSONArray("menuItems")
            listOf("Community" to "screen://community", "About" to "screen://about", "Reports" to "screen://dashboard",
                    "Site" to "http://harbor.example.org", "Org shortcut" to "screen://org-shortcut",
                    "Custom" to "class://com.telrerix.eventsential.activity.HelpActivity", "Secret" to "screen://about")
                    .forEachIndexed { i, (name, href) ->
                        items.put(JSONObject().put("id", 9100 + i).put("tenantId", 1).put("name", name).put("href", href)
                                .put("itemType", "stock").put("sortOrder", 20 + i).put("groupId", 9503)
                                .put("visibility", if (name == "Secret") "Hidden" else "Visible").put("accessRequirements", "staff"))
                    }
        }
        loadOrg()
        val main = start(EngagefullyNextMainActivity::class.java, "SelectedItemHref" to "screen://conversations")
        // The requested item opens once the menu is built.
        assertOpens(main, MessagesListActivity::class.java, "Name" to "Messages")
        // The request is used up: autoSelectMenuItem is back to null once the screen has started.
        assertNull(main.autoSelectMenuItem)
        val menu = tab(main, R.id.menu)
        assertEquals("Harbor City Convention Bureau", menu.find<TextView>(R.id.title).text.toString())
        val grid = menu.find<RecyclerView>(R.id.navGrid)
        val labels = grid.texts(R.id.label)
        // The empty labels are position 18 and the last row, position 20, which holds the update
        // button. The widget label comes from a string resource.
        assertEquals(listOf("Events", "Announcements", "Messages", "Visit", "Visitor Guide", "Harbor News", "Venues", "Members",
                "Member Lounge", "More", "My organizations", "Help", "Community", "About", "Reports", "Site", "Org shortcut", "Custom", "",
                app.getString(R.string.MainMenuDashboardWidgetLabelShort), ""), labels)
        // Position 1 shows the unread announcement badge, and position 8 shows the lock of the
        // members-only item.
        assertEquals("1", grid.row(1).findViewById<TextView>(R.id.badge).text.toString())
        assertEquals(View.VISIBLE, grid.row(8).findViewById<View>(R.id.lock).visibility)

        grid.click(8)
        assertOpens(main, AccessDeniedActivity::class.java, "Title" to "Member Lounge")
        grid.click(5)
        // Pressing the feed item puts its content into ContentStash.activeFeedJson before the
        // screen starts.
        assertOpens(main, FeedActivity::class.java, "id" to 9005L)
        assertTrue(ContentStash.activeFeedJson!!.contains("news.rss"))
        grid.click(6)
        assertOpens(main, CustomContentListActivity::class.java, "id" to "hccb-venues", "Name" to "Venues")
        grid.click(4)
        // The Fit extra is expected to be absent or null for a web page opened from the menu.
        assertOpens(main, WebViewActivity::class.java, "URL" to "http://harbor.example.org/guide", "Fit" to null)
        val screens = listOf(10 to MyOrgsActivity::class.java, 11 to HelpActivity::class.java, 12 to CommunityActivity::class.java,
                13 to AboutThisAppActivity::class.java, 14 to DashboardActivity::class.java, 15 to WebViewActivity::class.java,
                16 to OrgShortcutInfoActivity::class.java, 17 to HelpActivity::class.java, 19 to DashboardWidgetInfoActivity::class.java)
        for ((position, cls) in screens) {
            grid.click(position)
            val intent = assertOpens(main, cls)
            // Each screen gets its label as the Name extra; this is not checked for MyOrgsActivity
            // or WebViewActivity.
            if (cls != MyOrgsActivity::class.java && cls != WebViewActivity::class.java) assertEquals(labels[position], intent.getStringExtra("Name"))
        }
        // Announcements and Events switch the tab bar instead of starting a screen, so the menu
        // tab is shown again before the next press.
        grid.click(1)
        assertEquals(R.id.alerts, main.find<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.tabBar).selectedItemId)
        showTab(main, R.id.menu)
        grid.click(0)
        assertEquals(R.id.events, main.find<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.tabBar).selectedItemId)
        showTab(main, R.id.menu)

        // A long press adds the item to Home's shortcuts.
        grid.longClick(6)
        waitFor { true }
        pressYes(main)
        assertTrue(app.daoSession.tenantNavMenuItemShortcutDao.loadAll().any { it.tenantNavMenuItemId == 9006L })

        // The update button downloads the org again.
        val loads = broadcasts("RD_Palermo_OrgLoaded").size
        // The last row, at labels.size - 1 (20 here), holds the update button and the last-updated
        // label. A new org-loaded broadcast beyond the count taken before the press marks the
        // reload.
        grid.row(labels.size - 1).findViewById<View>(R.id.updateButton).performClick()
        waitFor { broadcasts("RD_Palermo_OrgLoaded").size > loads }
        assertTrue(grid.row(labels.size - 1).findViewById<TextView>(R.id.lastUpdatedLabel).text.startsWith("Last updated "))

        // The list style shows the same items, one row each, and switches back.
        menu.find<com.google.android.material.button.MaterialButtonToggleGroup>(R.id.toggleGroup).check(R.id.list)
        waitFor { true }
        val list = tab(main, R.id.menu)
        assertTrue(list is EngagefullyNextMenuListFragment)
        val rows = list.find<RecyclerView>(R.id.navGrid)
        // The list drops the two empty grid rows. Positions 1, 2 and 8 still match the grid's,
        // since both empty rows come after them.
        assertEquals(labels.filter { it.isNotEmpty() }, rows.texts(R.id.label))
        assertEquals("1", rows.row(1).findViewById<TextView>(R.id.badge).text.toString())
        assertEquals(View.VISIBLE, rows.row(8).findViewById<View>(R.id.lock).visibility)
        rows.click(2)
        assertOpens(main, MessagesListActivity::class.java)
        list.find<com.google.android.material.button.MaterialButtonToggleGroup>(R.id.toggleGroup).check(R.id.grid)
        waitFor { true }
        assertFalse(tab(main, R.id.menu) is EngagefullyNextMenuListFragment)
    }

    /**
     * Logged out, the account tab offers login and hides profile editing. The login through the
     * chooser's password flow counts as done when a staff role is stored. A new main screen then
     * shows the profile, the org's preferences label and a membership link card.
     */
    @Test
    fun myAccountOffersLogInAndThenShowsTheProfileAndAccountLinks() {
        loadOrg()
        var main = openMain(R.id.account)
        var account = tab(main, R.id.account)
        assertEquals(View.VISIBLE, account.find<View>(R.id.logIn).visibility)
        assertEquals(View.GONE, account.find<View>(R.id.editProfileRow).visibility)
        account.find<View>(R.id.logIn).performClick()
        // Logging in from here gets the user's roles in the org.
        val chooser = follow(main)
        chooser.find<View>(R.id.flowPassword).performClick()
        val login = follow(chooser)
        login.find<TextView>(R.id.emailInput).text = "bob@example.com"
        login.find<TextView>(R.id.passwordInput).text = "crane-operator-7"
        login.find<View>(R.id.submitButton).performClick()
        waitFor { app.daoSession.userRoleDao.loadAll().any { it.roleId == "staff" } }
        main = openMain(R.id.account)
        account = tab(main, R.id.account)
        // The safe calls let the wait run while the container still has no card.
        waitFor { account.find<ViewGroup>(R.id.accountLinkCardsContainer).getChildAt(0)?.findViewById<View>(R.id.accountLinkSetUp)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, account.find<View>(R.id.loginContainer).visibility)
        assertEquals("Bob Baker", account.find<TextView>(R.id.name).text.toString())
        assertEquals("HCCB preferences", account.find<TextView>(R.id.preferencesLabel).text.toString())
        val card = account.find<ViewGroup>(R.id.accountLinkCardsContainer).getChildAt(0)
        assertEquals("Bureau membership", card.findViewById<TextView>(R.id.accountLinkTitle).text.toString())
        card.findViewById<View>(R.id.accountLinkSetUp).performClick()
        // Set up opens the org identity screen with the card's id. Dismissing the card then turns
        // off the org's account-link alert.
        assertOpens(main, OrgIdentityAuthActivity::class.java, "id" to 11L, "TenantID" to 1L)
        card.findViewById<View>(R.id.accountLinkDismiss).performClick()
        assertFalse(SettingsManager.getOrgAccountLinkAlertStatus(app, 1L))
    }

    @Test
    fun myAccountListsEachSourcesIdentitiesAndOutlivesItsRequests() {
        serve(::addHarborPass)
        logIn()
        ESAccountManager.updateProfile(app, null)
        waitFor { ESAccountManager.getMyProfile(app) != null }
        loadOrg()
        // The controller is kept so the activity can later be paused, stopped and destroyed while
        // a request is still pending.
        val controller = Robolectric.buildActivity(EngagefullyNextMainActivity::class.java,
                Intent(app, EngagefullyNextMainActivity::class.java).putExtra("TenantID", 1L).putExtra("ContextTenantID", 1L)).setup()
        val main = controller.get()
        // The identities arrive after the tab's view is gone; it shows them when it comes back.
        withServerNotAnswering {
            showTab(main, R.id.account)
            main.supportFragmentManager.beginTransaction().detach(tab(main, R.id.account)).commitNow()
        }
        val account = tab(main, R.id.account) as EngagefullyNextMyAccountFragment
        // Waits on the detached fragment's hasFailedToFetchIdentities flag, then attaches it again
        // and waits until both cards are filled, the second with its unlink button shown.
        waitFor { account.hasFailedToFetchIdentities }
        main.supportFragmentManager.beginTransaction().attach(account).commitNow()
        val cards = account.find<ViewGroup>(R.id.accountLinkCardsContainer)
        waitFor { cards.getChildAt(1)?.findViewById<View>(R.id.accountLinkUnlink)?.visibility == View.VISIBLE }
        assertEquals(listOf("alice.archer", "alice.pass"), (0..1).map { cards.getChildAt(it).findViewById<TextView>(R.id.accountLinkProfiles).text.toString() })

        // The user leaves while the unlink is under way.
        cards.getChildAt(0).findViewById<View>(R.id.accountLinkUnlink).performClick()
        waitFor { true }
        withServerNotAnswering {
            pressYes(main)
            controller.pause().stop().destroy()
        }
        // The unlink failure is still reported as a toast after the activity has been destroyed.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ProfileEditAccountUnlinkFailed) }
    }

    /**
     * The list shows both promotions, locked or not, and the locked one leads to its own access
     * message. The detail's action queues a web page titled after the action, whose URL is checked
     * only by its prefix.
     */
    @Test
    fun promotionsListAndDetail() {
        loadOrg()
        val list = start(EngagefullyNextPromoListActivity::class.java)
        val rows = list.find<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Early-bird expo passes", "Members' harbor dinner"), rows.texts(R.id.label))
        rows.click(1)
        assertOpens(list, AccessDeniedActivity::class.java, "Subtitle" to "Members only: link your membership.")
        rows.click(0)
        assertOpens(list, EngagefullyNextPromoDetailActivity::class.java, "id" to 8001L)

        val detail = start(EngagefullyNextPromoDetailActivity::class.java, "id" to 8001L)
        assertEquals("Early-bird expo passes", detail.find<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.toString())
        assertEquals("Save 30% on Harbor Tech Expo passes until April.", detail.find<TextView>(R.id.description).text.toString())
        detail.find<TextView>(R.id.action).performClick()
        assertTrue(assertOpens(detail, WebViewActivity::class.java, "Title" to "Get a pass").getStringExtra("URL")!!
                .startsWith("http://harbor.example.org/passes"))
    }

    /**
     * Starting with SelectedItemHref for announcements shows the alerts tab, where the back button
     * is hidden. Opening the detail marks announcement 9701 as seen in the database. The
     * standalone list takes its title from Name, and its back button finishes it.
     */
    @Test
    fun announcementsListByRoleAndTheDetailMarksThemSeen() {
        logIn()
        loadOrg()
        val main = start(EngagefullyNextMainActivity::class.java, "SelectedItemHref" to "screen://announcements")
        val alerts = tab(main, R.id.alerts)
        assertEquals("Announcements", alerts.find<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, alerts.find<View>(R.id.back).visibility)
        val rows = alerts.find<RecyclerView>(R.id.recyclerView)
        // Alice is a member, so she sees the members' announcement too, newest first.
        assertEquals(listOf("Members: spring assembly", "Ferry timetable change"), rows.texts(R.id.title))
        rows.click(1)
        assertOpens(main, EngagefullyNextAlertDetailActivity::class.java, "AlertID" to 9701L)

        val detail = start(EngagefullyNextAlertDetailActivity::class.java, "AlertID" to 9701L)
        assertEquals("Ferry timetable change", detail.find<TextView>(R.id.title).text.toString())
        assertEquals("From March the harbor ferry runs every 20 minutes.", detail.find<TextView>(R.id.text).text.toString())
        assertTrue(app.daoSession.tenantAlertDao.load(9701L).seen)

        val standalone = start(EngagefullyNextAlertListActivity::class.java, "Name" to "News")
        assertEquals("News", standalone.find<TextView>(R.id.title).text.toString())
        assertEquals(2, standalone.find<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        standalone.find<View>(R.id.back).performClick()
        assertTrue(standalone.isFinishing)
    }

    /**
     * The events tab lists two rows, where Home's Events section had three including see-all, and
     * it opens events as Home does. The standalone activity shows its back button, and the tabless
     * OldEventsActivity does not.
     */
    @Test
    fun eventsListTheOrgsEventsAndOpenThemAsHomeDoes() {
        loadOrg()
        val main = start(EngagefullyNextMainActivity::class.java, "SelectedItemHref" to "screen://events")
        val rows = tab(main, R.id.events).find<RecyclerView>(R.id.recyclerView)
        assertEquals(2, rows.adapter!!.itemCount)
        assertTrue(rows.texts(R.id.label)[1].contains("2027"))
        rows.click(1)
        assertOpens(main, EventSelectionActivity::class.java, "EventID" to 102L)

        val standalone = start(EngagefullyNextEventsActivity::class.java, "Name" to "Our events")
        assertEquals("Our events", standalone.find<TextView>(R.id.title).text.toString())
        assertEquals(View.VISIBLE, standalone.find<View>(R.id.back).visibility)

        // The main screen of an org without the tabbed home: its events under its name.
        val old = start(OldEventsActivity::class.java)
        assertEquals("Harbor City Convention Bureau", old.supportActionBar!!.title)
        assertEquals(View.GONE, old.find<View>(R.id.back).visibility)
        old.find<RecyclerView>(R.id.recyclerView).click(0)
        assertOpens(old, EventSelectionActivity::class.java, "EventID" to 101L)
        // The profile menu item goes to the login chooser while logged out and to ProfileActivity
        // after logIn(), both times with the org id.
        shadowOf(old).clickMenuItem(R.id.profile)
        assertOpens(old, AccountLoginChooserActivity::class.java, "TenantID" to 1L)
        logIn()
        shadowOf(old).clickMenuItem(R.id.profile)
        assertOpens(old, ProfileActivity::class.java, "TenantID" to 1L)
    }
}
