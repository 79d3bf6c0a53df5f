/*
 * Loads the event named by the intent, makes it the app's selected event and lists its menu from
 * the local database, rebuilding that list on every resume. The items list is shared by loadMenu,
 * the click listener, open and the adapter, and its positions are the list's positions. loadMenu
 * has to fill it before onCreate looks for a requested href. Every tap goes through open, which
 * picks the target screen from the row's group flag, its access and its href.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.databinding.ActivityToolbarListBinding
import com.telrerix.eventsential.databinding.ListitemEventMenuBinding
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.dao.NavMenuItemDao
import com.telrerix.eventsential.greendao.dao.UserRoleDao
import com.telrerix.eventsential.model.EventMenuItemContainer
import com.telrerix.eventsential.util.Extensions.appendAuthToken
import com.telrerix.eventsential.util.Extensions.loadMenuIcon
import com.telrerix.eventsential.util.Extensions.toast
import timber.log.Timber

/**
 * The event's main screen: its name in its colour and its menu (NavMenuItem rows, with group
 * headers). Rows the user lacks the role for open the access-denied screen. "InResponseToAlertId"
 * opens that announcement; "SelectedItemHref" opens the menu row with that href.
 */
class EventMainActivity : BaseActivity() {
    private lateinit var binding: ActivityToolbarListBinding
    private lateinit var event: Event
    /**
     * Filled only by loadMenu, which clears it first each time; the click listener and the adapter
     * both index it by list position.
     */
    private val items = ArrayList<EventMenuItemContainer>()
    /**
     * The header colour is the event's branding colour or, when the event has none, the base
     * brandingColor; it is set before the adapter draws any row.
     */
    private var color = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing "EventID" reads as 0. When no event loads, the screen shows an error and
        // closes, and the return skips the rest of onCreate, so the lateinit event stays unset.
        event = ESApp.instance.daoSession.eventDao.load(intent.getLongExtra("EventID", 0)) ?: run {
            toast(R.string.ErrorUnableToLoadEvent)
            finish()
            return
        }
        ESApp.instance.selectedEvent = event
        color = event.brandingColor ?: brandingColor
        setUpActionBar(binding.toolbar, color, false)?.title = event.name
        setUpStatusBar(color)
        binding.list.adapter = adapter
        binding.list.setOnItemClickListener { _, _, position, _ -> open(items[position]) }
        loadMenu()

        // An alert id above 0 wins over an href, and nothing extra opens when there is no alert id
        // and the href is null.
        val alertId = intent.getLongExtra("InResponseToAlertId", 0)
        val href = intent.getStringExtra("SelectedItemHref")
        // When the screen is recreated with saved state, the alert or item was already opened the
        // first time, so neither opens again.
        if (savedInstanceState != null) return
        if (alertId > 0) {
            startActivity(Intent(this, EventAlertDetailActivity::class.java).putExtra("AlertID", alertId).putExtra("ContextEventID", event.id))
        } else if (href != null) {
            // Matches the row's href exactly and takes the first match; with no match nothing
            // opens, and a matching group header is ignored by open.
            items.find { it.item?.href == href }?.let { open(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // onCreate may have finished before event was set, and this guard keeps the lateinit event
        // from being read in that case.
        if (isFinishing) return
        // Another event may have been opened since, and the menu may have been downloaded again.
        ESApp.instance.selectedEvent = event
        loadMenu()
    }

    /** Visible rows in order; a restricted row is open to the users with one of its "|"-separated roles. */
    private fun loadMenu() {
        val session = ESApp.instance.daoSession
        // The role ids the user holds in the event's org; an event with no tenant id is looked up
        // as tenant 0.
        val roles = session.userRoleDao.queryBuilder().where(UserRoleDao.Properties.TenantId.eq(event.tenantId ?: 0L)).list()
                .mapNotNull { it.roleId }.toSet()
        items.clear()
        for (item in session.navMenuItemDao.queryBuilder().where(NavMenuItemDao.Properties.EventId.eq(event.id))
                .orderAsc(NavMenuItemDao.Properties.SortOrder).list()) {
            // A null visibility counts as shown, and at this step only "Hidden" (in any letter
            // case) hides a row.
            var show = item.visibility?.equals("Hidden", true) != true
            var hasAccess = true
            // Only rows with a visibility other than "Visible" and a non-blank requirement are
            // checked, and a role match also reveals a "Hidden" row. For example, with visibility
            // "Hidden", requirements "A|B" and roles {B}, the split gives A and B, B matches, and
            // the row is shown and enabled. With no match a "Hidden" row stays out, while any
            // other non-Visible value keeps the row, drawn dimmed.
            if (item.visibility != null && !item.visibility.equals("Visible", true) && !item.accessRequirements.isNullOrBlank()) {
                hasAccess = item.accessRequirements.split("|").any { it in roles }
                show = show || hasAccess
            }
            if (show) items.add(EventMenuItemContainer(item, hasAccess))
        }
        // The adapter reads items directly, so it has to be notified after each rebuild.
        adapter.notifyDataSetChanged()
    }

    private fun open(container: EventMenuItemContainer) {
        val item = container.item ?: return
        val href = item.href ?: ""
        val sessionId = item.eventItemId ?: href.substringAfterLast('/').toLongOrNull()
        // Branches are tried in order. Group headers do nothing, and a missing role is checked
        // before any href, so a locked link opens the access-denied screen instead. "http" also
        // matches "https".
        when {
            item.isGroup == true -> return
            !container.hasAccess() -> startActivity(Intent(this, AccessDeniedActivity::class.java)
                    .putExtra("Title", item.title).putExtra("Subtitle", event.lockedMenuInstructions))
            // Gateway links go through appendAuthToken first; other links reach the web view
            // unchanged.
            href.startsWith("http") -> startActivity(Intent(this, WebViewActivity::class.java)
                    .putExtra("URL", if (item.isGateway == true) href.appendAuthToken(this) else href).putExtra("Title", item.title))
            // A session href without a usable id falls through to the warning.
            href.startsWith("screen://session") && sessionId != null -> startActivity(Intent(this, SessionDetailActivity::class.java)
                    .putExtra("SessionID", sessionId).putExtra("EventID", event.id).putExtra("ContextEventID", event.id))
            href == "screen://announcements" -> startActivity(Intent(this, EventAlertListActivity::class.java)
                    .putExtra("EventID", event.id).putExtra("ContextEventID", event.id).putExtra("Title", item.title))
            else -> Timber.w("No screen for the menu item $href")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The one added action uses Menu.FIRST as its id, which onOptionsItemSelected matches.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.EventProfileAction).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button closes this screen.
            android.R.id.home -> finish()
            // No one logged in: the profile action leads to the log-in chooser.
            Menu.FIRST -> startActivity(Intent(this, if (ESAccountManager.isLoggedIn(this)) ProfileActivity::class.java else AccountLoginChooserActivity::class.java)
                    .putExtra("EventID", event.id).putExtra("ContextEventID", event.id))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private val adapter = object : BaseAdapter() {
        override fun getCount() = items.size
        override fun getItem(position: Int) = items[position]
        // A row without a NavMenuItem reports id 0.
        override fun getItemId(position: Int) = items[position].item?.id ?: 0L
        // Group headers are disabled so the list does not treat them as clickable; open ignores
        // them as well.
        override fun isEnabled(position: Int) = items[position].item?.isGroup != true

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the binding kept in a recycled row's tag and inflates a new row only when
            // there is none; the tag is set below so the next reuse finds it.
            val row = convertView?.tag as? ListitemEventMenuBinding ?: ListitemEventMenuBinding.inflate(layoutInflater, parent, false)
            val item = items[position].item!!
            val isGroup = item.isGroup == true
            row.root.tag = row
            row.title.text = item.title
            row.title.setTypeface(null, if (isGroup) Typeface.BOLD else Typeface.NORMAL)
            // Headers are bold, in the screen colour and without an icon. Ordinary rows are black,
            // and rows without access are drawn at half opacity.
            row.title.setTextColor(if (isGroup) color else getColor(android.R.color.black))
            row.title.alpha = if (items[position].hasAccess()) 1f else 0.5f
            row.icon.loadMenuIcon(item.icon, true)
            row.icon.visibility = if (isGroup) View.GONE else View.VISIBLE
            return row.root
        }
    }
}
