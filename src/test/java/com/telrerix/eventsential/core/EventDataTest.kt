/*
 * Runs the app's fetch and sync calls against served test data, then checks what lands in the
 * greenDAO database and which broadcasts go out. Most calls are wrapped in runInBackground and
 * checked right after they return. A few calls are started directly, and the test then waits for a
 * broadcast count before checking. Tests that touch the agenda, messages, the bag or appointments
 * log in first, because those calls use the auth token. Most tests load event 101 first, so its
 * sessions, alerts and floorplan exist to act on.
 */
package com.telrerix.eventsential.core

import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.downloadFloorplanMap
import com.telrerix.eventsential.fetchEventDetails
import com.telrerix.eventsential.fetchEventDirectory
import com.telrerix.eventsential.fetchEventMessages
import com.telrerix.eventsential.fetchEventTimeline
import com.telrerix.eventsential.fetchEventUpdates
import com.telrerix.eventsential.fetchOrgMessages
import com.telrerix.eventsential.greendao.Appointment
import com.telrerix.eventsential.greendao.ContactlessInteraction
import com.telrerix.eventsential.greendao.Session
import com.telrerix.eventsential.greendao.dao.EventBagItemDao
import com.telrerix.eventsential.greendao.dao.MessageDao
import com.telrerix.eventsential.greendao.dao.SessionDao
import com.telrerix.eventsential.syncContactlessInteractions
import com.telrerix.eventsential.updateAgendaItemRemotely
import com.telrerix.eventsential.updateAppointmentRemotely
import com.telrerix.eventsential.updateEventBag
import com.telrerix.eventsential.updateGameLeaderboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.util.Date
import java.util.UUID

class EventDataTest : AppTest() {
    /**
     * A getter, so each use reads app.daoSession afresh.
     */
    private val dao get() = app.daoSession

    /**
     * The event id is the sixth argument. It defaults to 101, the event whose stored data the
     * tests assert on.
     */
    private fun loadEvent(id: Long = 101) =
            runInBackground { app.fetchEventDetails(false, null, null, null, null, id, true, null) }

    /**
     * Returns the session rows whose EventId column equals the given id.
     */
    private fun sessionsOf(eventId: Long) = dao.sessionDao.queryBuilder().where(SessionDao.Properties.EventId.eq(eventId)).list()

    @Test
    fun eventDetailsAreStoredAndAnnounced() {
        loadEvent()
        assertEquals("Harbor Tech Expo 2027", dao.eventDao.load(101L).name)
        // Sorted before comparing, because the query sets no order.
        assertEquals(listOf(1001L, 1002L, 1003L), sessionsOf(101).map { it.id }.sorted())
        // Each of the three actions must have been sent exactly once, since single() throws
        // otherwise. Each must carry event id 101 and Success true.
        for (action in listOf("RD_Palermo_EventDetailsUpdated", "RD_Palermo_AlertsUpdated", "RD_Palermo_UpdateStreamUpdated")) {
            val intent = broadcasts(action).single()
            assertEquals(101L, intent.getLongExtra("EventID", 0))
            assertTrue(intent.getBooleanExtra("Success", false))
        }
    }

    @Test
    fun anEventThatCantBeReadIsNoLongerBeingUpdated() {
        // Replaces the first alert's id with a string, so reading the served event fails, as the
        // Success=false assertion below confirms.
        serve { it.getJSONArray("events").getJSONObject(0).getJSONArray("alerts").getJSONObject(0).put("id", "one") }
        app.fetchEventDetails(null, 101, false, null, null, true, null, null)
        waitFor { broadcasts("RD_Palermo_EventLoaded").isNotEmpty() }
        assertFalse(broadcasts("RD_Palermo_EventLoaded").single().getBooleanExtra("Success", true))
        // Even on a failed read, 101 must be taken out of currentlyUpdatingEvents.
        assertFalse(app.currentlyUpdatingEvents.contains(101L))
    }

    @Test
    fun aRestrictedEventNeedsALoginAndARegistration() {
        loadEvent(102)
        // Without a login, the load of restricted event 102 is refused with the reason
        // LoginRequired.
        assertEquals("LoginRequired", broadcasts("RD_Palermo_EventLoaded").single().getStringExtra("Reason"))
        logIn("carol@example.org", "forum-north-9")
        loadEvent(102)
        // After logging in as a user the server does not accept for 102, the second EventLoaded
        // broadcast (hence last()) gives AuthFailed, and no event row is stored.
        assertEquals("AuthFailed", broadcasts("RD_Palermo_EventLoaded").last().getStringExtra("Reason"))
        assertNull(dao.eventDao.load(102L))
    }

    @Test
    fun updatesSinceAVersionChangeAndRemoveRows() {
        loadEvent()
        // A stale name and an extra session 1004 that the server does not list are planted, so the
        // update can be seen overwriting the first and deleting the second.
        val session = dao.sessionDao.load(1003L)
        session.name = "Stale name"
        dao.sessionDao.update(session)
        dao.sessionDao.insert(Session(1004L).apply { eventId = 101L })
        runInBackground { app.fetchEventUpdates(false, null, "2", null, 0, null, 101) }
        assertEquals("Harbor Tech Expo 2027", dao.eventDao.load(101L).name)
        assertFalse(dao.sessionDao.load(1003L).name == "Stale name")
        assertNull(dao.sessionDao.load(1004L))
        assertTrue(broadcasts("RD_Palermo_UpdateStreamUpdated").last().getBooleanExtra("Success", false))
    }

    @Test
    fun announcementsDirectoryTimelineAndLeaderboardAreStored() {
        logIn()
        loadEvent()
        // Alerts are cleared, so alert 5001 can only come back through the announcements fetch.
        dao.alertDao.deleteAll()
        app.fetchEventAnnouncements(101)
        // Two AlertsUpdated broadcasts are expected: one from loadEvent and one from this fetch.
        waitFor { broadcasts("RD_Palermo_AlertsUpdated").size == 2 }
        assertTrue(dao.alertDao.load(5001L).title.startsWith("Welcome"))
        runInBackground { app.fetchEventDirectory(app, 101) }
        assertTrue(broadcasts("RD_Palermo_Directory").single().getBooleanExtra("Success", false))
        assertTrue(dao.eventDirectoryEntryDao.count() > 0)
        runInBackground { app.fetchEventTimeline(app, 101, null, null, null, null, true) }
        assertTrue(broadcasts("RD_Palermo_Timeline").single().getBooleanExtra("Success", false))
        assertTrue(dao.timelinePostDao.count() > 0)
        runInBackground { app.updateGameLeaderboard(app, 101) }
        assertTrue(broadcasts("RD_Palermo_GameLeaderboardUpdated").single().getBooleanExtra("Success", false))
        val ranks = dao.gameLeaderboardRankingDao.loadAll().map { it.rank }
        // A list equal to its own sorted copy means loadAll returned the rows already in ascending
        // rank order.
        assertEquals(ranks.sorted(), ranks)
    }

    @Test
    fun messagesOfAnEventAndOfAnOrgAreStored() {
        logIn()
        runInBackground { app.fetchOrgMessages(app, 1) }
        runInBackground { app.fetchEventMessages(app, 101) }
        waitFor { broadcasts("RD_Palermo_Messages").size == 2 }
        // Org-level messages are those with tenant id 1 and no event id. Sorted by sentOn, the
        // first must be incoming and the second outgoing.
        val orgMessages = dao.messageDao.queryBuilder().where(MessageDao.Properties.TenantId.eq(1), MessageDao.Properties.EventId.isNull).list()
        assertEquals(listOf(false, true), orgMessages.sortedBy { it.sentOn }.map { it.isOutgoing })
        assertTrue(dao.messageDao.queryBuilder().where(MessageDao.Properties.EventId.eq(101)).count() > 0)
    }

    @Test
    fun aContactlessExchangeComesBackInTheEventBag() {
        logIn("carol@example.org", "forum-north-9")
        loadEvent()
        // The interaction starts with status Pending. The sync must move it to Sent, and the
        // server must answer with an event bag item for the other user, which the wait below looks
        // for.
        val bob = ContactlessInteraction("ci-test", 101L, null, "u-bob", null, null, "BusinessCard", "NFC", null, null, Date(), "Pending", null, null)
        runInBackground { app.syncContactlessInteractions(app, 101, listOf(bob), false, "0") }
        waitFor { dao.eventBagItemDao.queryBuilder().where(EventBagItemDao.Properties.OtherUserId.eq("u-bob")).count() > 0 }
        assertEquals("Sent", dao.contactlessInteractionDao.load("ci-test").status)

        val card = dao.eventBagItemDao.queryBuilder().where(EventBagItemDao.Properties.OtherUserId.eq("u-bob")).unique()
        card.notes = "Met at the crane demo"
        // isModified marks the card for upload. The assertion below expects updateEventBag to
        // clear the flag once the server takes the edited notes.
        card.isModified = true
        dao.eventBagItemDao.update(card)
        runInBackground { app.updateEventBag(app, 101, null, mutableListOf(card)) }
        assertFalse(dao.eventBagItemDao.load(card.id).isModified)
    }

    @Test
    fun agendaAndAppointmentChangesAreKeptByTheServer() {
        logIn()
        loadEvent()
        val token = app.esAuthToken!!.authToken
        // Level 1 is stored locally at once. Deleting every session and reloading the event then
        // shows the server kept the level too.
        runInBackground { app.updateAgendaItemRemotely(Date(), 1002, 1, 101, "2", token, "session") }
        assertEquals(1, dao.sessionDao.load(1002L).interestLevel)
        dao.sessionDao.deleteAll()
        loadEvent()
        assertEquals(1, dao.sessionDao.load(1002L).interestLevel)

        val id = UUID.randomUUID()
        // The first argument is null, so insert assigns the local id that load uses below.
        val appointment = Appointment(null, id.toString(), null, 101L, "Coffee", null, "Pier 4", Date(1_810_000_000_000),
                Date(1_810_000_900_000), null, null, true, false, Date(), true)
        dao.appointmentDao.insert(appointment)
        runInBackground {
            // The UUID ties the remote call to the local row. Afterwards the row must hold a
            // server apiId above zero and no longer be marked modified.
            app.updateAppointmentRemotely(appointment.startTime, appointment.endTime, Date(), null, id, "Pier 4", "Coffee", "",
                    true, 101, "0", "createOrUpdate", token, kotlin.jvm.internal.Ref.BooleanRef().apply { element = true })
        }
        val stored = dao.appointmentDao.load(appointment.id)
        assertTrue(stored.apiId > 0)
        assertFalse(stored.isModified)
    }

    @Test
    fun aFloorplanIsDownloadedToAFile() {
        loadEvent()
        val floorplan = dao.floorplanDao.load(7001L)
        // Loading the event stores floorplan 7001 flagged for download. The download must clear
        // the flag and leave a non-empty file at filePath.
        assertTrue(floorplan.needToDownload)
        runInBackground { app.downloadFloorplanMap(floorplan) }
        val stored = dao.floorplanDao.load(7001L)
        assertFalse(stored.needToDownload)
        assertTrue(File(stored.filePath).length() > 0)
    }
}
