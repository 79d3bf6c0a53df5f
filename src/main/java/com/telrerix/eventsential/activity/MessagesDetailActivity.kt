/*
 * Reads the tenant, event and other-party ids from the intent, resolves the other person's display
 * name once, and loads the conversation from the local database in loadData. loadData runs in
 * onCreate and again after every successful "RD_Palermo_Messages" broadcast. Each run marks the
 * shown messages read and builds a new list adapter. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.telrerix.eventsential.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.greendao.dao.MessageDao
import com.telrerix.eventsential.greendao.dao.TenantSocialProfileDao
import com.telrerix.eventsential.util.Tools
import com.telrerix.eventsential.util.TwoLineAdapter
import timber.log.Timber
import java.text.DateFormat
import java.util.Date

/**
 * One private conversation: the messages exchanged with "UserID" in the org "TenantID" (or in the
 * event "EventID", as a notification may name), oldest first. Showing them marks them read.
 * Messages fetched meanwhile are shown as they arrive: a notification ("FromNotification") opens
 * this screen while it fetches the new message.
 */
class MessagesDetailActivity : BaseActivity() {
    private lateinit var listView: ListView
    private var tenantId = 0L
    private var eventId = 0L
    private var userId: String? = null
    /**
     * The name from the org's social profile, or else the raw user id; it is also the sender label
     * for incoming messages in the list.
     */
    private var otherName: String? = null

    private val messagesReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            // Only broadcasts flagged Success trigger a reload, and any such broadcast does,
            // whichever conversation it concerns.
            if (i.getBooleanExtra("Success", false)) loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)
        if (contextInvalid) {
            finish()
            return
        }
        tenantId = intent.getLongExtra("TenantID", 0)
        eventId = intent.getLongExtra("EventID", 0)
        userId = intent.getStringExtra("UserID")

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val actionBar = setUpActionBar(toolbar, brandingColor, false)
        toolbar.setNavigationOnClickListener { finish() }
        // A null user id is queried as "" here and in loadData.
        otherName = ESApp.instance.daoSession.tenantSocialProfileDao.queryBuilder().where(TenantSocialProfileDao.Properties.TenantId.eq(tenantId),
                TenantSocialProfileDao.Properties.UserId.eq(userId ?: "")).unique()?.let { MessagesListActivity.displayName(it) } ?: userId
        if (!otherName.isNullOrBlank()) actionBar?.title = otherName

        listView = TwoLineAdapter.listView(this)
        findViewById<ViewGroup>(R.id.fragmentStub).addView(listView)
        registerReceiver(messagesReceiver, IntentFilter("RD_Palermo_Messages"), Tools.generateReceiverFlags())
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws for a receiver that was never registered, as happens when
        // onCreate finished early, so the failure is only logged.
        try {
            unregisterReceiver(messagesReceiver)
        } catch (e: Exception) {
            Timber.e(e, "Exception caught while attempting to unregister receiver")
        }
    }

    private fun loadData() {
        val session = ESApp.instance.daoSession
        // With an event id, the query covers only that event's messages; without one, it covers
        // the tenant's messages that belong to no event.
        val scope = if (eventId > 0) MessageDao.Properties.EventId.eq(eventId)
                    else session.messageDao.queryBuilder().and(MessageDao.Properties.TenantId.eq(tenantId), MessageDao.Properties.EventId.isNull)
        val messages = session.messageDao.queryBuilder().where(MessageDao.Properties.OtherPartyId.eq(userId ?: ""), scope).list()
                .sortedBy { it.sentOn ?: Date(0) }

        val unread = messages.filter { it.isRead != true }
        // The write and the widget refresh happen only when something was unread, so repeated
        // reloads cost only the query.
        if (unread.isNotEmpty()) {
            unread.forEach { it.isRead = true }
            session.messageDao.updateInTx(unread)
            // Widgets are refreshed only when a tenant loads for tenantId.
            session.tenantDao.load(tenantId)?.let { Tools.updateWidgets(it) }
        }

        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        listView.adapter = TwoLineAdapter(this, messages) { message, text, detail ->
            text.text = message.content
            val sender = if (message.isOutgoing == true) getString(R.string.MessagesYou) else otherName
            detail.text = listOfNotNull(sender, message.sentOn?.let { dateFormat.format(it) }).joinToString(" · ")
        }
        // Scrolls to the last item, which is the newest message.
        listView.setSelection(messages.size - 1)
    }
}
