/*
 * Checks that sessions on the agenda get reminder alarms, and that firing those alarms posts
 * notifications that open the session. The test reads the shadow alarm manager's scheduled alarms,
 * keys them by the SessionID extra of each alarm's saved intent, and compares each trigger time
 * with the session start minus a lead time. The expected lead is 20 minutes while exact alarms are
 * not allowed, and 10 minutes once the permission-change broadcast reaches the receiver. Agenda
 * changes go through the remote update call. The event is then fetched again to check that no
 * alarm is duplicated, and finally each alarm's intent is handed back to the receiver so the
 * posted notifications can be inspected.
 */
package com.telrerix.eventsential.bg

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.activity.SessionDetailActivity
import com.telrerix.eventsential.updateAgendaItemRemotely
import com.telrerix.eventsential.util.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Date

class SessionRemindersTest : AppTest() {
    /**
     * A getter, so every read returns the alarms scheduled at that moment rather than a list
     * captured when the test object was built.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    /** Session id to trigger time, for every alarm set. */
    private fun scheduled() = alarms.associate { shadowOf(it.operation).savedIntent.getLongExtra("SessionID", 0) to it.triggerAtTime }

    /**
     * Start time in epoch milliseconds minus the lead. With 20 minutes that is 20 * 60000 =
     * 1,200,000 ms earlier. The Long literal makes the product a Long.
     */
    private fun before(sessionId: Long, minutes: Int) = app.daoSession.sessionDao.load(sessionId).startTime.time - minutes * 60000L

    private fun fetchEvent() {
        // The count is taken before the call so the wait can tell the broadcast from this fetch
        // apart from ones left by earlier fetches.
        val n = broadcasts("RD_Palermo_EventDetailsUpdated").size
        app.fetchEventDetails(null, 101, false, null, null, false, null, null)
        waitFor { broadcasts("RD_Palermo_EventDetailsUpdated").size > n }
    }

    /**
     * As the assertions after these calls show, level 1 puts a session on the agenda and level 0
     * takes it off.
     */
    private fun setAgenda(sessionId: Long, level: Int) = runInBackground {
        app.updateAgendaItemRemotely(Date(), sessionId, level, 101, "1", app.esAuthToken!!.authToken, "session")
    }

    @Test
    fun theAgendaSessionsGetRemindersThatTheReceiverPosts() {
        // Switched off before logging in, so the first scheduling takes the inexact path with the
        // 20-minute lead.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        logIn()
        fetchEvent()
        // Alice's agenda holds 1001; without exact alarms the reminder is set twenty minutes ahead.
        assertEquals(mapOf(1001L to before(1001, 20)), scheduled())

        setAgenda(1002, 1)
        setAgenda(1003, 1)
        setAgenda(1001, 0)
        assertEquals(mapOf(1002L to before(1002, 20), 1003L to before(1003, 20)), scheduled())
        // Storing the event again leaves one alarm per session (the request codes were kept).
        fetchEvent()
        // Counts the raw alarms because the scheduled() map would fold two alarms for the same
        // session into one entry.
        assertEquals(2, alarms.size)

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Delivers the permission-change broadcast by hand. The receiver reschedules both alarms,
        // moving each trigger from 20 to 10 minutes before the start.
        AlarmReceiver().onReceive(app, Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED))
        assertEquals(mapOf(1002L to before(1002, 10), 1003L to before(1003, 10)), scheduled())

        // The alarms go off: each reminder names its session and opens it.
        alarms.forEach { AlarmReceiver().onReceive(app, shadowOf(it.operation).savedIntent) }
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        for ((id, name) in listOf(1002L to "Workshop: autonomous cranes", 1003L to "Panel: greener shipping")) {
            // Each reminder is posted under the tag S=<session id> with the same numeric id
            // 999993, so the tag alone tells the two reminders apart.
            val n = manager.getNotification("S=$id", 999993)
            assertEquals("Harbor Tech Expo 2027", n.extras.getString(NotificationCompat.EXTRA_TITLE))
            assertEquals("$name starts soon.", n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
            assertEquals("session-reminder", n.channelId)
            // last() takes the most recent intent saved on the notification's pending intent,
            // which is the one a tap would send.
            val open = shadowOf(n.contentIntent).savedIntents.last()
            assertEquals(SessionDetailActivity::class.java.name, open.component!!.className)
            assertEquals(id, open.getLongExtra("SessionID", 0))
            assertEquals(101L, open.getLongExtra("EventID", 0))
        }
    }
}
