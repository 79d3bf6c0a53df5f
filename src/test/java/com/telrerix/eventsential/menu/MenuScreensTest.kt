/*
 * Drives single menu screens through Robolectric, using the org data that
 * app.fetchOrganizationDetails loads. Each test opens one activity with the extras the menu would
 * pass, then checks its title, list rows and texts and the intent it starts when a row or button
 * is pressed. The private helpers read rows by asking each list's adapter for a fresh view, not by
 * relying on layout, and click() pairs an item click with the intent it queued. Tests that need
 * the user's own data call logIn() before loadOrg(). loadOrg() has to run before any screen that
 * reads app.selectedOrg.
 */
package com.telrerix.eventsential.menu

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.AboutThisAppActivity
import com.telrerix.eventsential.activity.AccessDeniedActivity
import com.telrerix.eventsential.activity.CommunityActivity
import com.telrerix.eventsential.activity.ContactUsActivity
import com.telrerix.eventsential.activity.CustomContentListActivity
import com.telrerix.eventsential.activity.CustomListDetailActivity
import com.telrerix.eventsential.activity.DashboardActivity
import com.telrerix.eventsential.activity.DashboardWidgetInfoActivity
import com.telrerix.eventsential.activity.FeedActivity
import com.telrerix.eventsential.activity.HelpActivity
import com.telrerix.eventsential.activity.MessagesDetailActivity
import com.telrerix.eventsential.activity.MessagesListActivity
import com.telrerix.eventsential.activity.OrgShortcutInfoActivity
import com.telrerix.eventsential.activity.WebViewActivity
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.fetchOrgMessages
import com.telrerix.eventsential.model.ContentStash
import com.telrerix.eventsential.util.SettingsManager
import com.telrerix.eventsential.util.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Date

class MenuScreensTest : AppTest() {
    /**
     * Fetches org 1 and selects it from the local database once both the org-loaded and the
     * content-updated broadcasts have been seen. The wait only checks that each list is non-empty,
     * so a broadcast left from an earlier load in the same test would end it at once. Each test
     * here loads the org only once.
     */
    private fun loadOrg() {
        app.fetchOrganizationDetails(1, null)
        waitFor { broadcasts("RD_Palermo_OrgLoaded").isNotEmpty() && broadcasts("RD_Palermo_UpdateStreamUpdated").isNotEmpty() }
        app.selectedOrg = app.daoSession.tenantDao.load(1L)
    }

    private fun list(a: Activity) = a.findViewById<ListView>(android.R.id.list)

    /**
     * Builds the row at i from the adapter with no recycled view and reads the TextView with the
     * given id. A row with no such child is taken to be a TextView itself, and the cast throws if
     * it is neither.
     */
    private fun cell(list: ListView, i: Int, id: Int = android.R.id.text1) =
            list.adapter.getView(i, null, list).let { (it.findViewById<TextView>(id) ?: it as TextView).text.toString() }

    /**
     * Reads the main text of every adapter position in order, whatever kind of row sits there.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map { cell(list, it) }

    /**
     * Fires the list's item-click listener with a null view and id 0, so the listener has to work
     * from the position alone. It then pops the oldest intent the activity has started.
     */
    private fun click(a: Activity, list: ListView, i: Int): Intent {
        list.performItemClick(null, i, 0)
        return shadowOf(a).nextStartedActivity
    }

    /**
     * Reads the action bar's title through Kotlin's nullable toString, so a missing bar or title
     * gives the text "null" rather than throwing.
     */
    private fun title(a: Activity) = (a as AppCompatActivity).supportActionBar?.title.toString()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Row positions count from the first text in the list: 3 is the locked room and 1 the first
     * hall. The intent queued by the locked row is reused to open the access-denied screen and
     * read its two messages. The detail's action button queues an intent whose URL is checked only
     * up to the token parameter.
     */
    @Test
    fun aCustomListOpensItsItemsAndLockedOnesOpenAccessDenied() {
        logIn()
        loadOrg()
        val venues = open(CustomContentListActivity::class.java, "id" to "hccb-venues", "Name" to "Venues")
        assertEquals("Venues", title(venues))
        // The inactive Warehouse 9 is left out; the staff room is locked for a member.
        assertEquals(listOf("Where the harbor's events happen", "Pier 4 Hall", "Old Customs House", "Staff Club Room"), titles(list(venues)))

        val denied = click(venues, list(venues), 3)
        assertEquals(AccessDeniedActivity::class.java.name, denied.component?.className)
        val deniedScreen = open(AccessDeniedActivity::class.java, denied)
        assertEquals("You do not have access to Staff Club Room.", text(deniedScreen, R.id.largeText))
        assertEquals("Sign in as a bureau member to open this item.", text(deniedScreen, R.id.smallText))

        val detail = open(CustomListDetailActivity::class.java, click(venues, list(venues), 1))
        assertEquals("Pier 4 Hall", title(detail))
        assertEquals("The big hall on the waterfront.", text(detail, R.id.text))
        assertEquals("Website: http://harbor.example.org/pier4", text(detail, R.id.details))
        detail.findViewById<Button>(R.id.action).performClick()
        val action = shadowOf(detail).nextStartedActivity
        assertEquals("Plan a visit", action.getStringExtra("Title"))
        assertTrue(action.getStringExtra("URL")!!.startsWith("http://harbor.example.org/pier4/visit?token="))
    }

    /**
     * The dashboard lambda opens DashboardActivity again on each call, so every assertion sees a
     * new screen built from the database as it stands. Before any event is fetched, the list holds
     * only the empty message. Once event 101's details arrive, it lists the event and then its
     * session.
     */
    @Test
    fun theDashboardShowsTheAgendaToComeByEvent() {
        logIn()
        loadOrg()
        val dashboard = { titles(list(open(DashboardActivity::class.java, "Name" to "Dashboard"))) }
        assertEquals(listOf(app.getString(R.string.DashboardEmpty)), dashboard())

        app.fetchEventDetails(null, 101, false, null, null, true, null, null)
        waitFor { broadcasts("RD_Palermo_EventDetailsUpdated").isNotEmpty() }
        // Alice's agenda on the server holds the keynote.
        assertEquals(listOf("Harbor Tech Expo 2027", "Opening keynote: ports of the future"), dashboard())

        val keynote = app.daoSession.sessionDao.load(1001L)
        // 7200000 ms is two hours and 3600000 ms one hour, so the session both starts and ends
        // before the dashboard is opened again, which leaves only the past-only message.
        keynote.startTime = Date(System.currentTimeMillis() - 7200000)
        keynote.endTime = Date(System.currentTimeMillis() - 3600000)
        app.daoSession.sessionDao.update(keynote)
        assertEquals(listOf(app.getString(R.string.DashboardPastOnly)), dashboard())
    }

    /**
     * Runs without logIn(). The details text is compared whole, so the not-added wording and the
     * three counts, in their order, all come from the org data as loaded.
     */
    @Test
    fun theWidgetInfoSaysHowToAddItAndWhatItCounts() {
        loadOrg()
        val info = open(DashboardWidgetInfoActivity::class.java, "Name" to "Widget")
        assertEquals("Widget", title(info))
        assertTrue(text(info, R.id.text).contains("Harbor City Convention Bureau dashboard widget"))
        assertEquals("You have not added the widget yet.\n\nAnnouncements: 1\nMessages: 0\nEvents: 0", text(info, R.id.details))
    }

    /**
     * logSuccessfulRelogin records a diagnostic entry first, so the exported text can be checked
     * to end with it. While the server URL setting differs from R.string.ServerUrl, the toolbar
     * offers the export item. Once the setting equals that resource, a newly opened About screen
     * has no such item.
     */
    @Test
    fun aboutShowsTheVersionAndExportsDiagnosticsOnlyOutsideProduction() {
        ESAccountManager.logSuccessfulRelogin(app)
        val about = open(AboutThisAppActivity::class.java, "Name" to "About", "ProductFlavor" to "Engagefully")
        assertEquals("About", title(about))
        val page = shadowOf(about.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/about_html/", page.baseUrl)
        assertTrue(page.data.contains("Version 2023.v5.2 (5520001)"))
        assertNotNull(about.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.exportDiagnosticInfo))
        shadowOf(about).clickMenuItem(R.id.exportDiagnosticInfo)
        // The started intent wraps the send intent in its EXTRA_INTENT extra, as a chooser intent
        // does, so the text is read from the inner one.
        val send = shadowOf(about).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(": Relogged in as the same user\n"))

        SettingsManager.setServerUrl(app, app.getString(R.string.ServerUrl))
        val production = open(AboutThisAppActivity::class.java, "Name" to "About", "ProductFlavor" to "Engagefully")
        assertNull(production.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.exportDiagnosticInfo))
    }

    /**
     * With a URL extra the page loads that address directly, and Fit set to true turns on overview
     * mode. With ContentType HTML and no URL, it loads the text in ContentStash.activeTextBlob, so
     * the stash has to be set before the activity opens.
     */
    @Test
    fun theWebViewLoadsTheUrlOrTheStashedHtml() {
        loadOrg()
        val guide = app.daoSession.tenantNavMenuItemDao.load(9004L)
        val page = open(WebViewActivity::class.java, "URL" to guide.href, "Title" to guide.name, "Fit" to true)
        assertEquals("Visitor Guide", title(page))
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals("http://harbor.example.org/guide", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.loadWithOverviewMode)

        ContentStash.activeTextBlob = app.daoSession.tenantNavMenuItemDao.load(9007L).content
        val html = open(WebViewActivity::class.java, "ContentType" to "HTML", "Title" to "Member Lounge")
        assertEquals("<p>Welcome to the member lounge.</p>",
                shadowOf(html.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data)
    }

    /**
     * The feed screen reads its entries from ContentStash.activeFeedJson, which is set here from
     * item 9005's content before opening. Each row's second line ends with a separator and the
     * entry's summary. The first entry queues a page with its URL and title. The second queues an
     * HTML page and first puts its content into ContentStash.activeTextBlob.
     */
    @Test
    fun aFeedListsItsEntriesWhichOpenTheirLinkOrContent() {
        loadOrg()
        ContentStash.activeFeedJson = app.daoSession.tenantNavMenuItemDao.load(9005L).content
        val feed = open(FeedActivity::class.java, "id" to 9005L)
        assertEquals("Harbor News", title(feed))
        assertEquals(listOf("Pier 4 reopens", "Expo dates set"), titles(list(feed)))
        assertTrue(cell(list(feed), 0, android.R.id.text2).endsWith(" · The hall is back."))

        val link = click(feed, list(feed), 0)
        assertEquals("http://harbor.example.org/news/pier4", link.getStringExtra("URL"))
        assertEquals("Pier 4 reopens", link.getStringExtra("Title"))
        val content = click(feed, list(feed), 1)
        assertEquals("HTML", content.getStringExtra("ContentType"))
        assertEquals("<p>The expo runs May 12-14.</p>", ContentStash.activeTextBlob)
    }

    /**
     * Each row shows the other user's name with the unread count in brackets. The preview line
     * carries a "You: " prefix when the logged-in user wrote the last message. The row's intent
     * carries the org as both TenantID and ContextTenantID, plus the other user's id.
     */
    @Test
    fun theOrgsConversationsListWithUnreadCountsAndStayReadOnceRead() {
        logIn()
        loadOrg()
        val messages = open(MessagesListActivity::class.java, "Name" to "Messages")
        waitFor { broadcasts("RD_Palermo_Messages").isNotEmpty() }
        // Only the org's own conversation, not those of its events; Alice's own reply is not unread.
        assertEquals(listOf("Bob Baker (1)"), titles(list(messages)))
        assertEquals("You: Yes, see you at Pier 4!", cell(list(messages), 0, android.R.id.text2))

        val opened = click(messages, list(messages), 0)
        assertEquals(1L, opened.getLongExtra("TenantID", 0))
        assertEquals(1L, opened.getLongExtra("ContextTenantID", 0))
        assertEquals("u-bob", opened.getStringExtra("UserID"))
        val conversation = open(MessagesDetailActivity::class.java, opened)
        assertEquals("Bob Baker", title(conversation))
        assertEquals(listOf("Hi Alice, are you coming to the expo?", "Yes, see you at Pier 4!"), titles(list(conversation)))

        // Fetching again keeps what was read.
        runInBackground { app.fetchOrgMessages(app, 1) }
        // Waits for the second Messages broadcast: the first came from opening the list, this one
        // from the background fetch. The still-open list then drops its bracketed count and the
        // badge count is 0.
        waitFor { broadcasts("RD_Palermo_Messages").size == 2 }
        assertEquals(0, Tools.calculateOrgMessagesBadgeCount(app.selectedOrg!!))
        assertEquals(listOf("Bob Baker"), titles(list(messages)))
    }

    /**
     * Pressing the action button queues an ACTION_VIEW intent for the store page of the app that
     * the org data names.
     */
    @Test
    fun communityOffersTheOrgsAppFromItsStore() {
        loadOrg()
        val community = open(CommunityActivity::class.java, "Name" to "Community")
        assertEquals("The Harbor Circle community", text(community, R.id.text))
        community.findViewById<Button>(R.id.action).performClick()
        val store = shadowOf(community).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=org.example.harborcircle", store.dataString)
    }

    /**
     * Needs no org and no login: the help screen's action button queues ContactUsActivity.
     */
    @Test
    fun helpOffersContactUs() {
        val help = open(HelpActivity::class.java, "Name" to "Help")
        assertEquals("Help", title(help))
        help.findViewById<Button>(R.id.action).performClick()
        assertEquals(ContactUsActivity::class.java.name, shadowOf(help).nextStartedActivity.component?.className)
    }

    /**
     * The checked text contains the org's name, so the org has to be loaded first.
     */
    @Test
    fun orgShortcutInfoSaysWhatAnOrgShortcutIs() {
        loadOrg()
        val shortcuts = open(OrgShortcutInfoActivity::class.java, "Name" to "Shortcuts")
        assertTrue(text(shortcuts, R.id.text).contains("Harbor City Convention Bureau items you use most"))
    }
}
