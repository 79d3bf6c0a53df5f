/*
 * Drives the event screens with Robolectric after loading served org and event data, then checks
 * their views, toasts and the intents they start. Each screen is started through open with extras.
 * started() takes the next launch the activity recorded, so each call sees only launches made
 * since the previous call, and null when there were none. The tests cover event selection, and the
 * loader's choice between fetching, asking for a login, refusing and opening the main screen. They
 * also cover the main menu's visibility and role rules, alert and beacon detail, the alert list,
 * session detail with calendar, share and exhibitors, and the business card list.
 */
package com.telrerix.eventsential.event

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.AccessDeniedActivity
import com.telrerix.eventsential.activity.AccountLoginChooserActivity
import com.telrerix.eventsential.activity.EventAlertDetailActivity
import com.telrerix.eventsential.activity.EventAlertListActivity
import com.telrerix.eventsential.activity.EventBagBusinessCardsActivity
import com.telrerix.eventsential.activity.EventLoaderActivity
import com.telrerix.eventsential.activity.EventMainActivity
import com.telrerix.eventsential.activity.EventSelectionActivity
import com.telrerix.eventsential.activity.ProfileActivity
import com.telrerix.eventsential.activity.SessionDetailActivity
import com.telrerix.eventsential.activity.WebViewActivity
import com.telrerix.eventsential.fetchEventDetails
import com.telrerix.eventsential.greendao.Alert
import com.telrerix.eventsential.greendao.BeaconMessage
import com.telrerix.eventsential.greendao.NavMenuItem
import com.telrerix.eventsential.model.ContentStash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.DateFormat
import java.util.Date

class EventScreensTest : AppTest() {
    /**
     * Waits for OrgLoaded, so the org's events are in the database before a screen reads them.
     */
    private fun loadOrg() {
        app.fetchOrganizationDetails(1, null)
        waitFor { broadcasts("RD_Palermo_OrgLoaded").isNotEmpty() }
    }

    private fun loadEvent(id: Long = 101) =
            runInBackground { app.fetchEventDetails(false, null, null, null, null, id, true, null) }

    /**
     * nextStartedActivity removes the intent it returns, so asking again gives the next launch or
     * null.
     */
    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * Builds each row's view from the adapter and reads the text view with the given id. The check
     * therefore sees what the list would draw, and rows with another layout can pass their own
     * text id.
     */
    private fun titles(list: ListView, id: Int = R.id.title) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(id).text.toString()
    }

    @Test
    fun choosingAnEventOpensTheLoaderAndARestrictedOneShowsItsLock() {
        loadOrg()
        val open = open(EventSelectionActivity::class.java, "EventID" to 101L)
        assertEquals("Harbor Tech Expo 2027", open.findViewById<TextView>(R.id.title).text.toString())
        // Event 101 is not restricted, so its lock icon stays hidden.
        assertEquals(View.GONE, open.findViewById<View>(R.id.lock).visibility)
        open.findViewById<View>(R.id.select).performClick()
        val loader = started(open)!!
        assertEquals(EventLoaderActivity::class.java.name, loader.component!!.className)
        assertEquals(101L, loader.getLongExtra("EventID", 0))
        // Selecting an event asks the loader not to force a fresh download, and the selection
        // screen then closes.
        assertFalse(loader.getBooleanExtra("ForceUpdate", true))
        assertTrue(open.isFinishing)

        // Event 102 is restricted. Tapping its lock explains that with a toast.
        val restricted = open(EventSelectionActivity::class.java, "EventID" to 102L)
        restricted.findViewById<View>(R.id.lock).performClick()
        assertEquals(app.getString(R.string.ContentDescriptionEventRestricted), ShadowToast.getTextOfLatestToast())

        // For unknown id 999, the screen shows the load error toast and closes itself.
        val unknown = open(EventSelectionActivity::class.java, "EventID" to 999L)
        assertEquals(app.getString(R.string.ErrorUnableToLoadEvent), ShadowToast.getTextOfLatestToast())
        assertTrue(unknown.isFinishing)
    }

    @Test
    fun theLoaderDownloadsTheEventOnceSelectsItAndOpensIt() {
        loadOrg()
        // Set so that opening an event also refreshes the org catalog; the flag must be cleared
        // once that refresh is done.
        app.setShouldUpdateOrgCatalogOnNextEventOpened(true)
        val loader = open(EventLoaderActivity::class.java, "EventID" to 101L, "ContextEventID" to 101L)
        waitFor { loader.isFinishing }
        val main = started(loader)!!
        assertEquals(EventMainActivity::class.java.name, main.component!!.className)
        assertEquals(101L, main.getLongExtra("ContextEventID", 0))
        assertTrue(app.daoSession.eventDao.load(101L).isSelected)
        assertEquals(101L, app.selectedEvent!!.id)
        // These are the four menu rows the main screen lists for the event.
        assertEquals(4, app.daoSession.navMenuItemDao.loadAll().size)
        waitFor { broadcasts("RD_Palermo_OrgCatalogUpdated").isNotEmpty() }
        assertFalse(app.updateOrgCatalogOnNextEventOpened)

        // Downloaded already: opened without a fetch, unless the update is forced.
        val fetches = broadcasts("RD_Palermo_EventDetailsUpdated").size
        val again = open(EventLoaderActivity::class.java, "EventID" to 101L)
        // The event is already stored, so the main screen intent exists right after open, and no
        // new EventDetailsUpdated broadcast is sent.
        assertEquals(EventMainActivity::class.java.name, started(again)!!.component!!.className)
        assertEquals(fetches, broadcasts("RD_Palermo_EventDetailsUpdated").size)
        // SchemaChangeForceUpdate makes the loader download the event again, which adds exactly
        // one broadcast.
        val forced = open(EventLoaderActivity::class.java, "EventID" to 101L, "SchemaChangeForceUpdate" to true)
        waitFor { forced.isFinishing }
        assertEquals(fetches + 1, broadcasts("RD_Palermo_EventDetailsUpdated").size)
    }

    @Test
    fun aRestrictedEventAsksForALogInAndRefusesAnUnregisteredUser() {
        loadOrg()
        // Opening restricted event 102 while logged out leads to the login chooser, carrying the
        // event id and the restricted flag.
        val anonymous = open(EventLoaderActivity::class.java, "EventID" to 102L, "ContextEventID" to 102L)
        waitFor { anonymous.isFinishing }
        val login = started(anonymous)!!
        assertEquals(AccountLoginChooserActivity::class.java.name, login.component!!.className)
        assertEquals(102L, login.getLongExtra("EventID", 0))
        assertTrue(login.getBooleanExtra("IsAuthenticatingForRestricted", false))

        logIn("carol@example.org", "forum-north-9")
        // Logged in but refused for 102: nothing is started, the load error toast shows, and 102
        // does not become selected.
        val carol = open(EventLoaderActivity::class.java, "EventID" to 102L, "IsAuthenticatingForRestricted" to true)
        waitFor { carol.isFinishing }
        assertNull(started(carol))
        assertEquals(app.getString(R.string.ErrorUnableToLoadEvent), ShadowToast.getTextOfLatestToast())
        // Compared with true, so a null flag also counts as not selected.
        assertFalse(app.daoSession.eventDao.load(102L).isSelected == true)
    }

    @Test
    fun theMainScreenShowsTheMenuAndOpensTheAlertAndTheProfile() {
        loadEvent()
        // InResponseToAlertId makes the main screen open that alert's detail straight away.
        val main = open(EventMainActivity::class.java, "EventID" to 101L, "ContextEventID" to 101L, "InResponseToAlertId" to 5001L)
        assertEquals("Harbor Tech Expo 2027", main.supportActionBar!!.title)
        assertEquals(101L, app.selectedEvent!!.id)
        assertEquals(listOf("Schedule", "Exhibitors", "Map", "Announcements"), titles(main.findViewById(R.id.list)))
        val alert = started(main)!!
        assertEquals(EventAlertDetailActivity::class.java.name, alert.component!!.className)
        assertEquals(5001L, alert.getLongExtra("AlertID", 0))

        // Menu.FIRST leads to the login chooser while logged out and to the profile once logged
        // in, both for event 101.
        shadowOf(main).clickMenuItem(Menu.FIRST)
        val login = started(main)!!
        assertEquals(AccountLoginChooserActivity::class.java.name, login.component!!.className)
        assertEquals(101L, login.getLongExtra("EventID", 0))
        logIn()
        shadowOf(main).clickMenuItem(Menu.FIRST)
        val profile = started(main)!!
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(101L, profile.getLongExtra("EventID", 0))
    }

    @Test
    fun menuRowsFollowVisibilityAndRolesAndOpenTheirScreens() {
        logIn()
        loadOrg()
        loadEvent()
        // Inserts a nav menu row for event 101 with the given href, visibility and roles. The
        // group flag marks a header row.
        fun row(id: Long, title: String, href: String?, visibility: String?, roles: String?, group: Boolean = false) =
                app.daoSession.navMenuItemDao.insert(NavMenuItem(id, 101L, title, null, href, null, group, id.toInt(), false, visibility, roles, null, null))
        row(9001, "Highlights", null, null, null, group = true)
        row(9002, "Keynote", "screen://sessions/1001", "Visible", null)
        row(9003, "Crew room", "screen://sessions/1002", "Restricted", "staff|crew")
        row(9004, "Drafts", "screen://sessions/1003", "Hidden", null)
        row(9005, "Members' corner", "screen://sessions/1003", "Hidden", "members")
        val main = open(EventMainActivity::class.java, "EventID" to 101L, "ContextEventID" to 101L)
        val list = main.findViewById<ListView>(R.id.list)
        // drop(4) skips the four rows from the event data. 'Drafts' (Hidden, no roles) is left
        // out, while the Hidden row with roles and the Restricted row are still listed.
        assertEquals(listOf("Highlights", "Keynote", "Crew room", "Members' corner"), titles(list).drop(4))

        // Position 4 is the group header, which opens nothing. Position 5 opens session 1001.
        // Position 6 is the Restricted row, which for this user leads to the access-denied screen
        // titled with the row's name.
        list.performItemClick(null, 4, 0)
        assertNull(started(main))
        list.performItemClick(null, 5, 0)
        val session = started(main)!!
        assertEquals(SessionDetailActivity::class.java.name, session.component!!.className)
        assertEquals(1001L, session.getLongExtra("SessionID", 0))
        list.performItemClick(null, 6, 0)
        val denied = started(main)!!
        assertEquals(AccessDeniedActivity::class.java.name, denied.component!!.className)
        assertEquals("Crew room", denied.getStringExtra("Title"))
    }

    @Test
    fun anAnnouncementOrABeaconMessageIsShownAndMarkedRead() {
        loadEvent()
        val alert = open(EventAlertDetailActivity::class.java, "AlertID" to 5002L, "ContextEventID" to 101L)
        assertEquals("Keynote on the Main Stage", alert.supportActionBar!!.title)
        assertEquals("The keynote starts at 10:00 on the Main Stage.", alert.findViewById<TextView>(R.id.text).text.toString())
        // Opening alert 5002 marks it seen in the database.
        assertTrue(app.daoSession.alertDao.load(5002L).seen)

        app.daoSession.beaconMessageDao.insert(BeaconMessage(8001L, 101L, "Booth A12", "Demo in 5 minutes", null, false, true))
        // The beacon path needs no ContextEventID. Opening the message shows its title and text
        // and marks it read.
        val beacon = open(EventAlertDetailActivity::class.java, "BeaconMessageID" to 8001L)
        assertEquals("Booth A12", beacon.supportActionBar!!.title)
        assertEquals("Demo in 5 minutes", beacon.findViewById<TextView>(R.id.text).text.toString())
        assertTrue(app.daoSession.beaconMessageDao.load(8001L).isRead)
    }

    @Test
    fun theAnnouncementPushShowsTheEventsActiveAnnouncementsNewestFirst() {
        loadEvent()
        // Alert 5009 belongs to event 101 but must not appear in the list below.
        app.daoSession.alertDao.insert(Alert(5009L, 101L, "Withdrawn", Date(), "", false, false, false))
        // SelectedItemHref sends the main screen straight to the announcements list, and the test
        // follows that launch.
        val main = open(EventMainActivity::class.java, "EventID" to 101L, "ContextEventID" to 101L, "SelectedItemHref" to "screen://announcements")
        val alerts = follow(main) as EventAlertListActivity
        assertEquals("Announcements", alerts.supportActionBar!!.title)
        val list = alerts.findViewById<ListView>(R.id.list)
        // Newest first: 5002 is listed above 5001, so the tap at position 1 opens 5001.
        assertEquals(listOf("Keynote on the Main Stage", "Welcome to Harbor Tech Expo"), titles(list, android.R.id.text1))
        list.performItemClick(null, 1, 0)
        val alert = started(alerts)!!
        assertEquals(EventAlertDetailActivity::class.java.name, alert.component!!.className)
        assertEquals(5001L, alert.getLongExtra("AlertID", 0))
    }

    @Test
    fun aSessionGoesToTheCalendarOrIsSharedAsText() {
        loadEvent()
        val detail = open(SessionDetailActivity::class.java, "ContextEventID" to 101L, "SessionID" to 1002L)
        // The session's start. The calendar intent must carry it as beginTime in epoch
        // milliseconds.
        val start = Date.from(java.time.Instant.parse("2027-05-12T16:00:00Z"))
        shadowOf(detail).clickMenuItem(Menu.FIRST)
        val calendar = started(detail)!!
        assertEquals("Workshop: autonomous cranes", calendar.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(start.time, calendar.getLongExtra("beginTime", 0))
        // Menu.FIRST + 1 shares the session. The started intent wraps an ACTION_SEND under
        // EXTRA_INTENT.
        shadowOf(detail).clickMenuItem(Menu.FIRST + 1)
        val send = started(detail)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The time is written in the default locale's short time format, so the check builds it
        // with the same formatter rather than a fixed string.
        assertTrue(text, text.startsWith("Workshop: autonomous cranes") && text.contains(DateFormat.getTimeInstance(DateFormat.SHORT).format(start)))
    }

    @Test
    fun aSessionShowsItsDetailsAndItsExhibitorsWhoseInterestReachesTheServer() {
        logIn()
        loadEvent()
        val detail = open(SessionDetailActivity::class.java, "ContextEventID" to 101L, "EventID" to 101L, "SessionID" to 1002L)
        assertEquals("Workshop: autonomous cranes", detail.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Room 2", detail.findViewById<TextView>(R.id.location).text.toString())
        assertEquals("Hands-on with crane control.", detail.findViewById<TextView>(R.id.about).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.time).text.contains("May 12"))
        val list = detail.findViewById<ListView>(R.id.listView)
        val row = list.adapter.getView(0, null, list)
        assertEquals(1, list.adapter.count)
        assertEquals("Tidewater Robotics", row.findViewById<TextView>(R.id.exhibitorName).text.toString())

        // Toggling marks exhibitor 2001 modified and sends the change. The wait ends when the flag
        // clears, and reloading the event shows the server kept level 1.
        row.findViewById<ImageView>(R.id.exhibitorToggle).performClick()
        waitFor { app.daoSession.exhibitorDao.load(2001L).isModified == false }
        loadEvent()
        assertEquals(1, app.daoSession.exhibitorDao.load(2001L).interestLevel)

        list.performItemClick(row, 0, 0)
        val web = started(detail)!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("HTML", web.getStringExtra("ContentType"))
        // The exhibitor's HTML is handed over through ContentStash rather than the intent, which
        // only names the content type.
        assertTrue(ContentStash.activeTextBlob!!.startsWith("<b>Tidewater Robotics</b>"))
        // The list's view made again (as back from the back stack) lists them again.
        val exhibitors = detail.supportFragmentManager.findFragmentByTag("RelatedExhibitorsFragment")!!
        detail.supportFragmentManager.beginTransaction().detach(exhibitors).commitNow()
        detail.supportFragmentManager.beginTransaction().attach(exhibitors).commitNow()
        assertEquals(1, detail.findViewById<ListView>(R.id.listView).adapter?.count)
    }

    @Test
    fun theBusinessCardsAreRefreshedFromTheBag() {
        logIn()
        loadEvent()
        // The list fills in the background from the bag, so the test waits for a first row before
        // reading it.
        val cards = open(EventBagBusinessCardsActivity::class.java, "ContextEventID" to 101L, "EventID" to 101L, "FromNotification" to true)
        val list = cards.findViewById<ListView>(R.id.list)
        waitFor { list.adapter.count > 0 }
        val row = list.adapter.getView(0, null, list)
        assertEquals("Bob Baker", row.findViewById<TextView>(android.R.id.text1).text.toString())
        assertEquals("Crane demo contact.", row.findViewById<TextView>(android.R.id.text2).text.toString())
    }
}
