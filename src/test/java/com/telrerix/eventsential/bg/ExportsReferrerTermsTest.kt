/*
 * Checks what the exporters write for sessions, exhibitors, notes, speakers and social profiles,
 * in plain text and in HTML. It also checks which terms the terminology helper returns, and how
 * the install-referrer listener stores and broadcasts the referrer. fetchEvent logs in and loads
 * org 1 and event 101, then waits for their broadcasts, so that the DAO holds the fixture entities
 * the exporters read. Date and time formatters are pinned to UTC so the exported times do not
 * depend on the host's time zone.
 */
package com.telrerix.eventsential.bg

import android.os.Bundle
import android.provider.CalendarContract
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.ESAppInstallReferrerListener
import com.telrerix.eventsential.export.ExhibitorExporter
import com.telrerix.eventsential.export.NotesExporter
import com.telrerix.eventsential.export.SessionExporter
import com.telrerix.eventsential.export.SocialProfileExporter
import com.telrerix.eventsential.export.SpeakerExporter
import com.telrerix.eventsential.greendao.Session
import com.telrerix.eventsential.model.TextFormat
import com.telrerix.eventsential.util.EventTerminologyHelper
import com.telrerix.eventsential.util.EventTerminologyHelper.TerminologyStyle.COLLECTIVE
import com.telrerix.eventsential.util.EventTerminologyHelper.TerminologyStyle.SINGULAR
import com.telrerix.eventsential.util.SettingsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ExportsReferrerTermsTest : AppTest() {
    private fun fetchEvent() {
        logIn()
        app.fetchOrganizationDetails(1, null)
        app.fetchEventDetails(null, 101, false, null, null, false, null, null)
        // Waits for the event-details broadcast and for an update-stream broadcast that carries
        // TenantID, so that both fetches have finished.
        waitFor { broadcasts("RD_Palermo_EventDetailsUpdated").isNotEmpty() && broadcasts("RD_Palermo_UpdateStreamUpdated").any { it.hasExtra("TenantID") } }
    }

    /**
     * US locale in UTC, so a session starting at 14:00 UTC always prints as 14:00.
     */
    private fun utc(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @Test
    fun eachExporterWritesItsEntity() {
        fetchEvent()
        val dao = app.daoSession
        // These fields are set on the loaded entity and handed straight to the exporters; nothing
        // here saves them.
        val session = dao.sessionDao.load(1003L).apply {
            parentSessionId = 1001
            // Only custom item 8001 shows up in the output, as its title and text; 999 adds no
            // line.
            relatedCustomItemIds = "8001, 999"
            notes = "Ask about shore power"
        }
        val plain = SessionExporter(app).export(session, TextFormat.PLAINTEXT, null, utc("yyyy-MM-dd"), utc("HH:mm")).toString()
        // The plain-text order is: title, the "Part of" parent line, a blank line, date with start
        // -- end time, location, description, then the custom item.
        assertEquals("Panel: greener shipping\nPart of Opening keynote: ports of the future\n\n2027-05-13 14:00 -- 15:00\nMain Stage\n" +
                "Fuel, shore power and routes.\nEarly-bird expo passes\nSave 30% on Harbor Tech Expo passes until April.", plain)
        // With the parent cleared, the HTML has no "Part of" line and goes straight from the title
        // to the date.
        session.parentSessionId = null
        val html = SessionExporter(app).export(session, TextFormat.HTML, null, utc("yyyy-MM-dd"), utc("HH:mm")).toString()
        // (Html.fromHtml drops the space before the dash.)
        assertTrue(html.startsWith("<b>Panel: greener shipping</b><br/>2027-05-13 14:00"))
        assertTrue(html.endsWith("\u2013 15:00<br/>Main Stage<br/>Fuel, shore power and routes.<br/>" +
                "<b>Early-bird expo passes</b><br/>Save 30% on Harbor Tech Expo passes until April."))
        // A list of sessions: a blank line between two of them.
        val workshop = dao.sessionDao.load(1002L)
        fun plain(item: Session) =
                SessionExporter(app).export(item, TextFormat.PLAINTEXT, null, utc("yyyy-MM-dd"), utc("HH:mm")).toString()
        // The list output puts the workshop before the session even though it is passed second.
        assertEquals(plain(workshop) + "\n\n" + plain(session),
                SessionExporter(app).export(listOf(session, workshop), TextFormat.PLAINTEXT, null, utc("yyyy-MM-dd"), utc("HH:mm")).toString())
        val calendar = SessionExporter(app).exportCalendarEvent(session)
        assertEquals("Panel: greener shipping", calendar.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(session.startTime.time, calendar.getLongExtra("beginTime", 0))
        // The calendar description joins the session description and its notes with a blank line.
        assertEquals("Fuel, shore power and routes.\n\nAsk about shore power", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION))

        val exhibitor = dao.exhibitorDao.load(2001L).apply { notes = "Crane demo at 3" }
        // The exhibitor's notes are left out of its own export.
        assertEquals("Tidewater Robotics\nA12\nCrane automation.\nWebsite: http://tidewater.example.com\nEmail: hello@tidewater.example.com",
                ExhibitorExporter(app).export(exhibitor, TextFormat.PLAINTEXT, null).toString())
        // Each entry with notes gives its title and then the note, with a blank line between
        // entries; session 1002, which has no notes, adds nothing.
        assertEquals("\nPanel: greener shipping\nAsk about shore power\n\nTidewater Robotics\nCrane demo at 3\n",
                NotesExporter(app).exportAllNotes(listOf(session, dao.sessionDao.load(1002L)), listOf(exhibitor), TextFormat.PLAINTEXT).toString())

        val speaker = dao.speakerDao.load(3001L).apply { phone = "+1 555 0199"; twitter = "@mayachen" }
        assertEquals("<b>Maya Chen</b><br/>Port Director<br/>Harbor City Port<br/>Phone: +1 555 0199<br/>Twitter: @mayachen",
                SpeakerExporter(app).export(speaker, TextFormat.HTML, null).toString())
        // The blank third argument and the null fifth argument add no lines.
        assertEquals("Bob Baker\nSales Engineer\nEmail: bob@example.com\nCrane demo contact.", SocialProfileExporter(app)
                .export("Bob Baker", "Sales Engineer", " ", "bob@example.com", null, "Crane demo contact.", TextFormat.PLAINTEXT, null).toString())
    }

    @Test
    fun termsAreTheSelectedEventsOrTheDefaults() {
        fetchEvent()
        fun terms() = listOf(EventTerminologyHelper.getResourceName(app, SINGULAR), EventTerminologyHelper.getResourceName(app, COLLECTIVE),
                EventTerminologyHelper.getExhibitorPropertyContactLabel(app))
        // With no selected event, the defaults are returned.
        assertEquals(listOf("Resource", "Resources", "Contact"), terms())
        // Event 101 names its resources; a term it leaves out keeps the default.
        app.selectedEvent = app.daoSession.eventDao.load(101L)
        assertEquals(listOf("Handout", "Handouts", "Contact"), terms())
    }

    /** The install referrer client as the library answers: the referrer when connected, or a RemoteException. */
    private class Client(private val referrer: String?) : InstallReferrerClient() {
        override fun isReady() = true
        override fun startConnection(listener: InstallReferrerStateListener) {}
        override fun endConnection() {}
        /**
         * ReferrerDetails reads the referrer from the "install_referrer" key of the bundle.
         */
        override fun getInstallReferrer() =
                ReferrerDetails(Bundle().apply { putString("install_referrer", referrer ?: throw android.os.RemoteException()) })
    }

    @Test
    fun theReferrerIsStoredWhenTheClientConnects() {
        // A SERVICE_UNAVAILABLE response stores nothing, even though this client has a referrer.
        ESAppInstallReferrerListener(Client("utm_source=expo"), app).onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE)
        // An OK response whose client throws on getInstallReferrer also stores nothing and sends
        // no broadcast.
        ESAppInstallReferrerListener(Client(null), app).onInstallReferrerSetupFinished(InstallReferrerResponse.OK)
        assertNull(SettingsManager.getInstallReferrer(app))
        assertEquals(0, broadcasts("RD_Palermo_InstallReferrerUpdated").size)

        // Only an OK response with a readable referrer stores it and sends exactly one update
        // broadcast.
        ESAppInstallReferrerListener(Client("utm_source=expo"), app).onInstallReferrerSetupFinished(InstallReferrerResponse.OK)
        assertEquals("utm_source=expo", SettingsManager.getInstallReferrer(app))
        assertEquals(1, broadcasts("RD_Palermo_InstallReferrerUpdated").size)
    }
}
