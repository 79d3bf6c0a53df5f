/*
 * Builds conversations from the selected org's stored messages that belong to no event, grouping
 * them by the other party, and lists them newest first. loadData runs on every resume, so unread
 * counts drop after the detail screen marks messages read. It also runs on each
 * "RD_Palermo_Messages" broadcast for the selected org. onCreate starts a background fetch of the
 * org's messages, and the list updates from the broadcast, not from the fetch's return.
 */
package com.telrerix.eventsential.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.fetchOrgMessages
import com.telrerix.eventsential.greendao.TenantSocialProfile
import com.telrerix.eventsential.greendao.dao.MessageDao
import com.telrerix.eventsential.greendao.dao.TenantSocialProfileDao
import com.telrerix.eventsential.model.Conversation
import com.telrerix.eventsential.model.SocialProfileContainer
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Tools
import com.telrerix.eventsential.util.TwoLineAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

/**
 * The selected org's private conversations, newest first, each with its unread count. The stored
 * messages show at once; the server's are fetched on opening and shown when they arrive.
 */
class MessagesListActivity : BaseActivity() {
    private lateinit var listView: ListView
    /**
     * loadData replaces this list as a whole, and the click listener reads it by position, so it
     * always matches the adapter's list.
     */
    private var conversations = listOf<Conversation>()

    private val messagesReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            // Reloads only for broadcasts about the selected org; a missing TenantID reads as 0.
            if (i.getLongExtra("TenantID", 0) == ESApp.instance.selectedOrg?.id) loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val actionBar = setUpActionBar(toolbar, brandingColor, false)
        toolbar.setNavigationOnClickListener { finish() }
        val title = intent.getStringExtra("Name")
        if (!title.isNullOrBlank()) actionBar?.title = title

        listView = TwoLineAdapter.listView(this)
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> open(conversations[position]) }
        findViewById<ViewGroup>(R.id.fragmentStub).addView(listView)

        // Registered before the org check, so the receiver exists even when no org is selected and
        // the fetch is skipped.
        registerReceiver(messagesReceiver, IntentFilter("RD_Palermo_Messages"), Tools.generateReceiverFlags())
        val org = ESApp.instance.selectedOrg ?: return
        // fetchOrgMessages runs on the IO dispatcher with the application context, and this screen
        // does not wait for it.
        CoroutineScope(Dispatchers.IO).launch { ESApp.instance.fetchOrgMessages(applicationContext, org.id) }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(messagesReceiver)
        } catch (e: Exception) {
            Timber.e(e, "Exception caught while attempting to unregister receiver")
        }
    }

    private fun loadData() {
        val org = ESApp.instance.selectedOrg ?: return
        val session = ESApp.instance.daoSession
        val messages = session.messageDao.queryBuilder()
                .where(MessageDao.Properties.TenantId.eq(org.id), MessageDao.Properties.EventId.isNull).list()
        // Messages without another party are left out, and each remaining group becomes one
        // conversation.
        conversations = messages.filter { it.otherPartyId != null }.groupBy { it.otherPartyId }.map { (userId, list) ->
            val profile = session.tenantSocialProfileDao.queryBuilder().where(TenantSocialProfileDao.Properties.TenantId.eq(org.id),
                    TenantSocialProfileDao.Properties.UserId.eq(userId)).unique() ?: TenantSocialProfile().also { it.userId = userId }
            // Sorted oldest first, with a missing sentOn counted as the epoch, so last() is the
            // latest message and its time ranks the conversation.
            val sorted = ArrayList(list.sortedBy { it.sentOn ?: Date(0) })
            Conversation(SocialProfileContainer(profile), sorted.last().sentOn ?: Date(0),
                    sorted.count { it.isRead != true }, sorted)
        }.sortedByDescending { it.latestMessageTimestamp }

        listView.adapter = TwoLineAdapter(this, conversations) { conversation, title, detail ->
            val name = displayName(conversation.otherUserProfile!!.orgProfile!!)
            // An unread conversation shows its count and is bold: 3 unread gives "Name (3)".
            title.text = if (conversation.unreadMessageCount > 0) "$name (${conversation.unreadMessageCount})" else name
            title.setTypeface(null, if (conversation.unreadMessageCount > 0) Typeface.BOLD else Typeface.NORMAL)
            val latest = conversation.messages.last()
            // The latest message is the preview, wrapped in MessagesYouPrefix when the user sent
            // it.
            detail.showText(if (latest.isOutgoing == true) getString(R.string.MessagesYouPrefix, latest.content) else latest.content)
        }
    }

    private fun open(conversation: Conversation) {
        val orgId = ESApp.instance.selectedOrg?.id ?: return
        // No EventID is passed, so the detail screen queries the tenant's messages that belong to
        // no event, the same set this list groups.
        startActivity(Intent(this, MessagesDetailActivity::class.java)
                .putExtra("TenantID", orgId)
                .putExtra("ContextTenantID", orgId)
                .putExtra("UserID", conversation.otherUserProfile?.userId))
    }

    /**
     * displayName is shared with MessagesDetailActivity, which uses it for its title. It joins the
     * non-null given and family names with a space, so a given name alone comes back unchanged.
     * When both names are null or blank, the blank result falls back to the user id.
     */
    companion object {
        /** The person's name as their profile gives it, or else their user id. */
        fun displayName(profile: TenantSocialProfile): String =
                listOfNotNull(profile.givenName, profile.familyName).joinToString(" ").ifBlank { profile.userId ?: "" }
    }
}
