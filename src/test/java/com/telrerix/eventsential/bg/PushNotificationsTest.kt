/*
 * Sends pushes through Airship's push manager on a background thread and checks the notifications
 * the app posts, through Robolectric's shadow NotificationManager. push packs string pairs into
 * the message bundle. posted looks a notification up by tag and id, asserts its title, text and
 * channel, and returns the intents its content PendingIntent would start. Each test also checks
 * the side effects of a push, such as fetched DAO rows, broadcasts, logout, or pushes that are
 * dropped with nothing posted.
 */
package com.telrerix.eventsential.bg

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.activity.EngagefullyNextMainActivity
import com.telrerix.eventsential.activity.EventBagBusinessCardsActivity
import com.telrerix.eventsential.activity.EventMainActivity
import com.telrerix.eventsential.activity.MessagesDetailActivity
import com.telrerix.eventsential.activity.WebViewActivity
import com.telrerix.eventsential.api.ESAccountManager
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Pushes as Airship hands them to the app (on a worker thread), through the listener ESApp registered. */
class PushNotificationsTest : AppTest() {
    /**
     * Looked up on each access rather than cached.
     */
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun push(vararg pairs: Pair<String, String>) {
        val bundle = Bundle()
        pairs.forEach { (k, v) -> bundle.putString(k, v) }
        // Delivery runs off the main thread, matching how the listener is called for real pushes.
        runInBackground { UAirship.shared().pushManager.deliver(PushMessage(bundle)) }
    }

    /** The posted notification's title, text and channel (which ESApp created), and the intents its tap starts. */
    private fun posted(tag: String?, id: Int, title: String, text: String, channel: String): List<Intent> {
        // getNotification returns null when nothing was posted under that tag and id pair, which
        // becomes an AssertionError naming both.
        val n: Notification = shadowOf(manager).getNotification(tag, id) ?: throw AssertionError("Nothing posted as $tag/$id")
        assertEquals(title, n.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(text, n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals(channel, n.channelId)
        assertNotNull(manager.getNotificationChannel(channel))
        // A tap can start a stack of activities; the tests take last() as the screen that ends up
        // open.
        return shadowOf(n.contentIntent).savedIntents.toList()
    }

    /**
     * Throws if the intent has no explicit component.
     */
    private fun Intent.target() = component!!.className

    @Test
    fun privateMessagesAreShownPerSenderAndTheMessagesFetched() {
        logIn()
        push("type" to "privateMessage", "eventId" to "101", "senderId" to "u-bob", "senderName" to "Bob Baker",
                "messageText" to "Meet at A12?", PushMessage.EXTRA_ALERT to "Bob Baker: Meet at A12?")
        waitFor { broadcasts("RD_Palermo_Messages").isNotEmpty() }
        // Private messages are tagged by event and sender, so each sender in each event gets its
        // own notification under id 999997.
        val open = posted("E=101/S=u-bob", 999997, "Bob Baker", "Meet at A12?", "privateMessage").last()
        assertEquals(MessagesDetailActivity::class.java.name, open.target())
        assertEquals(101L, open.getLongExtra("ContextEventID", 0))
        assertEquals("u-bob", open.getStringExtra("UserID"))
        assertTrue(open.getBooleanExtra("FromNotification", false))
        // Exactly one messages broadcast, carrying the event's id.
        assertEquals(101L, broadcasts("RD_Palermo_Messages").single().getLongExtra("EventID", 0))
        // The message row is already stored, so the push also triggered a messages fetch.
        assertNotNull(app.daoSession.messageDao.load("msg-3"))

        // An org message without senderName/messageText takes them from the alert.
        push("type" to "privateMessage", "organizationId" to "1", "senderId" to "u-bob", PushMessage.EXTRA_ALERT to "Bob: Hi: there")
        // The alert "Bob: Hi: there" is split at its first colon, giving "Bob" as the title and
        // "Hi: there" as the text; the tag uses O=1 for the org.
        val org = posted("O=1/S=u-bob", 999997, "Bob", "Hi: there", "privateMessage").last()
        assertEquals(1L, org.getLongExtra("ContextTenantID", 0))
        waitFor { broadcasts("RD_Palermo_Messages").size == 2 }
        // The org message's broadcast carries TenantID instead of EventID.
        assertEquals(1L, broadcasts("RD_Palermo_Messages")[1].getLongExtra("TenantID", 0))
    }

    @Test
    fun announcementsOpenTheAnnouncementsAfterFetchingThem() {
        logIn()
        push("type" to "announcement", "eventId" to "101", "announcementId" to "5002", PushMessage.EXTRA_ALERT to "Keynote moved")
        val open = posted(null, 999999, "New event announcement", "Keynote moved", "announcement").last()
        assertEquals(EventMainActivity::class.java.name, open.target())
        assertEquals(101L, open.getLongExtra("ContextEventID", 0))
        assertEquals("screen://announcements", open.getStringExtra("SelectedItemHref"))
        // The announcementId extra is passed on as InResponseToAlertId.
        assertEquals(5002L, open.getLongExtra("InResponseToAlertId", 0))
        waitFor { broadcasts("RD_Palermo_AlertsUpdated").isNotEmpty() }
        assertTrue(broadcasts("RD_Palermo_AlertsUpdated").single().getBooleanExtra("Success", false))
        // Alert 5001 comes from the announcements fetch, not from the push itself.
        assertEquals("Welcome to Harbor Tech Expo", app.daoSession.alertDao.load(5001L).title)

        push("type" to "org-announce", "organizationId" to "1", PushMessage.EXTRA_ALERT to "Ferry times")
        // Asserted right after the push with no wait, so the tenant alert is stored by the time
        // delivery returns.
        assertNotNull(app.daoSession.tenantAlertDao.load(9701L))
        push("type" to "community-activity", "organizationId" to "1", "url" to "http://forum.example.com/t/1", PushMessage.EXTRA_ALERT to "New reply")
        // Both org notifications stay up, and each opens its own screen.
        val orgOpen = posted(null, 999996, "New announcement", "Ferry times", "org-announce").last()
        assertEquals(EngagefullyNextMainActivity::class.java.name, orgOpen.target())
        assertEquals(1L, orgOpen.getLongExtra("ContextTenantID", 0))
        assertEquals("screen://announcements", orgOpen.getStringExtra("SelectedItemHref"))
        // The forum notification uses id 999992, so it does not replace the org announcement's
        // 999996; a tap starts the org screen and then the web view.
        val forum = posted(null, 999992, "New discussion activity", "New reply", "community-activity")
        assertEquals(listOf(EngagefullyNextMainActivity::class.java.name, WebViewActivity::class.java.name), forum.map { it.target() })
        assertEquals(1L, forum[0].getLongExtra("TenantID", 0))
        assertEquals("http://forum.example.com/t/1", forum[1].getStringExtra("URL"))
    }

    @Test
    fun aBagPushUpdatesTheBagAndAnInvalidationLogsOut() {
        logIn()
        push("type" to "registrant-bag", "eventId" to "101", PushMessage.EXTRA_ALERT to "Bob shared his card")
        // The bag item is stored by the time delivery returns.
        assertNotNull(app.daoSession.eventBagItemDao.load(12001L))
        val open = posted(null, 999994, "New item in your bag", "Bob shared his card", "registrant-bag").last()
        assertEquals(EventBagBusinessCardsActivity::class.java.name, open.target())
        assertEquals(101L, open.getLongExtra("EventID", 0))
        assertTrue(open.getBooleanExtra("FromNotification", false))

        push("type" to "invalidateSession", "organizationId" to "1")
        assertFalse(ESAccountManager.isLoggedIn(app))
        // Logging out still leaves one posted notification.
        assertEquals(1, shadowOf(manager).size())
    }

    @Test
    fun aPushWithoutTypeOrIdsIsDropped() {
        logIn()
        // No type, an eventId of "0", and an unknown type: all three are dropped without posting.
        push("eventId" to "101", PushMessage.EXTRA_ALERT to "no type")
        push("type" to "announcement", "eventId" to "0", PushMessage.EXTRA_ALERT to "no id")
        push("type" to "unknown", "eventId" to "101", PushMessage.EXTRA_ALERT to "?")
        assertEquals(0, shadowOf(manager).size())
    }
}
