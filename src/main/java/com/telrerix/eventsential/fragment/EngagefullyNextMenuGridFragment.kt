/*
 * Builds an organization's navigation menu as a three-column grid and keeps it current. loadData
 * reads the user's roles and the tenant's menu items from the DAO session, drops unsupported
 * items, hides items by visibility or role, puts a group header before each run of same-group
 * items, removes empty groups and appends a divider, a widget item and a footer. The adapter turns
 * each container into an item, header or footer view. Item cells take one column, while headers
 * and the footer take a full row. A receiver, registered in onResume and removed in onPause,
 * reloads the menu when fresh data for the selected organization arrives, and the badge counts are
 * refreshed after each load.
 */
package com.telrerix.eventsential.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.EngagefullyNextMainActivity
import com.telrerix.eventsential.databinding.FragmentEngagefullynextMenuGridBinding
import com.telrerix.eventsential.greendao.TenantNavMenuItem
import com.telrerix.eventsential.greendao.TenantNavMenuItemGroup
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemDao
import com.telrerix.eventsential.greendao.dao.UserRoleDao
import com.telrerix.eventsential.model.OrgMenuItemContainer
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.isVisible
import com.telrerix.eventsential.util.Extensions.loadMenuIcon
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Extensions.showIf
import com.telrerix.eventsential.util.Extensions.showIfNot
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.SettingsManager
import com.telrerix.eventsential.util.Tools

import java.util.ArrayList
import java.util.Date

import timber.log.Timber

/**
 * A menu fragment which displays the main menu for an organization in a grid.
 */
class EngagefullyNextMenuGridFragment : EngagefullyNextMenuBaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window, so loadData must only run while the view exists.
     */
    private var _binding: FragmentEngagefullynextMenuGridBinding? = null
    private val binding get() = _binding!!

    /**
     * Id of the first group header added by the latest loadData; the header holder uses it so only
     * groups other than the first become bare dividers when their name is blank.
     */
    private var firstGroupId: Long? = null
    /**
     * Set by the footer's update button and cleared by the receiver; kept as a field so a rebound
     * footer restores the spinner or button state.
     */
    private var showUpdateSpinner = false
    private var updateReceiver = OrgDataUpdateReceiver()
    private var adapter = GridNavItemAdapter()
    /**
     * Used both as the grid's span count and as the span of full-width headers and footer.
     */
    private val gridColumns = 3
    /**
     * Card background shades keyed by group id, filled during loadData; cells whose group has no
     * entry fall back to defaultCardBackgroundColor.
     */
    private var cardBackgroundColors = HashMap<Long, Int>()
    private var defaultCardBackgroundColor = brandingColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEngagefullynextMenuGridBinding.inflate(inflater, container, false)

        binding.navGrid.adapter = adapter
        // The listener fires for both checking and unchecking, so only the checked event acts.
        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) {
                return@addOnButtonCheckedListener
            }

            val listStyle = checkedId == R.id.list
            // The style choice is stored per organization id; nothing is stored when no
            // organization or id is available.
            ESApp.instance.selectedOrg?.id?.let {
                SettingsManager.setEngagefullyNextMenuListStyle(ESApp.instance, it, listStyle)
            }

            // Only choosing the list style switches the activity; choosing the grid just saves the
            // setting.
            if (listStyle) {
                (activity as? EngagefullyNextMainActivity)
                    ?.switchMenuStyle(true)
                    ?: return@addOnButtonCheckedListener
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        try {
            // Registration here is paired with unregistration in onPause; failures are logged
            // rather than thrown, and the menu is rebuilt on every resume.
            activity?.registerReceiver(updateReceiver, IntentFilter("RD_Palermo_OrgLoaded"),
                Tools.generateReceiverFlags())
        } catch (ex: Exception) {
            Timber.e(ex, "Failed to register data update receiver")
        }

        loadData()
    }

    override fun onPause() {
        super.onPause()

        try {
            activity?.unregisterReceiver(updateReceiver)
        } catch (ex: Exception) {
            Timber.e(ex, "Failed to unregister data update receiver")
        }
    }

    override fun loadData() {
        // Returns without touching any view when the host is not the main activity or no
        // organization is selected.
        val activity = (activity as? EngagefullyNextMainActivity) ?: return
        val organization = ESApp.instance.selectedOrg ?: return
        // Reset so the first group found in this pass becomes firstGroupId.
        firstGroupId = null

        binding.title.text = organization.name
        defaultCardBackgroundColor = Tools.generateColorShade(brandingColor, 0.05f, 1.0f)

        // The layout manager is created once and reused by later reloads.
        if (binding.navGrid.layoutManager == null) {
            val layoutManager = GridLayoutManager(activity, gridColumns)
            layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 1 (menu items) takes one column; headers (2) and the footer (3)
                    // span all three, so each group starts on a new row.
                    return if (adapter.getItemViewType(position) == 1) 1 else gridColumns
                }
            }

            binding.navGrid.layoutManager = layoutManager
        }

        try {
            // Rebuilt from this tenant's roles only; the access check below compares against these
            // ids.
            userRoles.clear()
            for (role in ESApp.instance.daoSession.userRoleDao.queryBuilder()
                .where(UserRoleDao.Properties.TenantId.eq(organization.id))
                .list()) {
                userRoles.add(role.roleId)
            }

            // Sorted by SortOrder, and a header is added whenever groupId differs from the
            // previous item's, so groups A, A, B, A produce headers A, B and A again.
            val items = ESApp.instance.daoSession.tenantNavMenuItemDao.queryBuilder()
                .where(TenantNavMenuItemDao.Properties.TenantId.eq(organization.id))
                .orderAsc(TenantNavMenuItemDao.Properties.SortOrder)
                .list()

            val itemList = ArrayList<OrgMenuItemContainer>()
            var currentGroupId: Long? = null
            for (item in items) {
                // Items with a null groupId never start a header and stay under the preceding
                // group.
                if (item.groupId != null && item.groupId != currentGroupId) {
                    // When the group relation is null no header is added, but currentGroupId still
                    // advances below.
                    item.group?.let { group ->
                        val groupColor = if (group.groupColor.isNullOrBlank()) brandingColor
                            else Tools.parseHexColor(group.groupColor, brandingColor)
                        groupColors[group.id] = groupColor
                        cardBackgroundColors[group.id] = Tools.generateColorShade(groupColor, 0.05f, 1.0f)
                        itemList.add(OrgMenuItemContainer(group))

                        if (firstGroupId == null) {
                            firstGroupId = group.id
                        }
                    }

                    currentGroupId = item.groupId
                }

                // This check comes after the header is added, so a group holding only unsupported
                // items leaves a header followed by another header, which the empty-group pass
                // removes.
                if (!Tools.supportedTenantNavMenuItem(item.itemType, item.href)) {
                    continue
                }

                // Only a visibility equal to "Hidden", ignoring case, hides the item here; a null
                // visibility shows it.
                var show = item.visibility?.equals("Hidden", true) != true
                var hasAccess = true
                // Roles are checked only when visibility is set, is not "Visible" and lists
                // requirements. With requirements "admin|staff" and a user role "staff", a hidden
                // item becomes shown and accessible; without a match, a hidden item stays hidden
                // and any other visibility value shows the item locked.
                if (item.visibility != null && !item.visibility.equals("Visible", true) &&
                    !item.accessRequirements.isNullOrBlank()) {
                    try {
                        // Requirements are role ids separated by "|", compared exactly with
                        // userRoles.
                        val roles = item.accessRequirements.split("|")
                        if (roles.isNotEmpty()) {
                            // restricted items are only accessible with one of the listed roles
                            hasAccess = false
                            for (role in roles) {
                                if (userRoles.contains(role)) {
                                    show = true
                                    hasAccess = true
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        Timber.e(ex, "Failed to check user roles against restricted item ${item.name}")
                    }
                }

                if (!show) {
                    continue
                }

                // hasAccess travels with the container; the item holder greys the status area and
                // shows the lock when it is false.
                itemList.add(OrgMenuItemContainer(item, hasAccess))
            }

            // add footer to list
            itemList.add(OrgMenuItemContainer(
                TenantNavMenuItemGroup(-2191L))
            )

            // add widget item to list
            itemList.add(OrgMenuItemContainer(TenantNavMenuItem(-2L,
                organization.id, getString(R.string.MainMenuDashboardWidgetLabelShort),
                "nav_widget", "screen://widget-dashboard", null,
                -2191L, null, "system", null, false, null, null, null, false
            )))

            // get rid of any empty groups
            navItems.clear()
            // Keeps a group only when a non-group container follows it: for [G1, item, G2, G3,
            // item] G2 is dropped, and a group at the very end is dropped too.
            try {
                for (index in itemList.indices) {
                    val container = itemList[index]
                    // At the last index there is no next container, which counts as an empty
                    // group.
                    val nextContainer = if (index < itemList.size - 1)
                        itemList[index + 1] else null

                    if (container.group != null &&
                        (nextContainer == null || nextContainer.group != null)) {
                        // container is a group followed by another group or by nothing, so
                        // the group is empty and is left out of the menu
                        Timber.d("Empty group '${container.group?.name}' detected; omitting from menu.")
                        continue
                    }

                    navItems.add(container)
                }
            } catch (ex: Exception) {
                Timber.e(ex, "Exception caught while attempting to look for empty menu groups")
                // On any failure the unfiltered list is shown, empty groups included.
                navItems.clear()
                navItems.addAll(itemList)
            }

            // add footer item to list, to avoid being accidentally omitted if it is the only
            // item in the footer group
            navItems.add(OrgMenuItemContainer(
                TenantNavMenuItemGroup(-2192L))
            )

            // The container with group id -2192 is mapped to the footer view type by
            // getItemViewType.
            adapter.notifyDataSetChanged()

            // don't rebuild the menu again unless the menu changes again
            ESApp.instance.rebuildNavMenu = false
        } catch (ex: Exception) {
            // A failure leaves navItems as far as it was built; badge updates and auto-selection
            // still run.
            Timber.e(ex, "Exception caught while attempting to set up menu")
        }

        // Each badge update notifies the adapter only when its count changes; the notify below
        // rebinds everything regardless.
        updateAlertsBadgeCount()
        updateMessagesBadgeCount()
        updateEventsBadgeCount()
        adapter.notifyDataSetChanged()
        autoSelectMenuItemIfNecessary()
    }

    private fun updateAlertsBadgeCount() {
        val organization = ESApp.instance.selectedOrg ?: return
        val activity = (activity as? EngagefullyNextMainActivity) ?: return

        // An unchanged count returns early, skipping the redraw, the widget update and the tab bar
        // update.
        val count = Tools.calculateOrgAlertsBadgeCount(organization)
        if (alertsBadgeCount == count) {
            return
        }

        alertsBadgeCount = count
        adapter.notifyDataSetChanged()
        Tools.updateWidgets(organization)
        // The tab badge is shown only for a count above zero.
        activity.setTabBarBadge(R.id.alerts, count > 0, count)
    }

    private fun updateMessagesBadgeCount() {
        val organization = ESApp.instance.selectedOrg ?: return

        val count = Tools.calculateOrgMessagesBadgeCount(organization)
        if (messagesBadgeCount == count) {
            return
        }

        messagesBadgeCount = count
        adapter.notifyDataSetChanged()
        Tools.updateWidgets(organization)
        // A change in the messages count also rechecks the events count; no tab badge is set for
        // messages here.
        updateEventsBadgeCount()
    }

    private fun updateEventsBadgeCount() {
        val organization = ESApp.instance.selectedOrg ?: return
        val activity = (activity as? EngagefullyNextMainActivity) ?: return

        val count = Tools.calculateOrgEventsBadgeCount(organization)
        if (eventsBadgeCount == count) {
            return
        }

        eventsBadgeCount = count
        adapter.notifyDataSetChanged()
        Tools.updateWidgets(organization)
        activity.setTabBarBadge(R.id.events, count > 0, count)
    }

    /**
     * Returns the relative age of the organization's last update, with second granularity and
     * abbreviated wording, put into the label string's "[t]" placeholder; without an organization
     * or timestamp it returns the "never" string.
     */
    private fun getLastUpdatedTimestamp(): String {
        val organization = ESApp.instance.selectedOrg
            ?: return getString(R.string.LastUpdatedNever)

        return if (organization.lastUpdated != null) {
            val lastUpdated = DateUtils.getRelativeTimeSpanString(
                    organization.lastUpdated.time, Date().time, DateUtils.SECOND_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE)
            getString(R.string.LastUpdatedLabel).replace("[t]",
                lastUpdated.toString(), false)
        } else {
            getString(R.string.LastUpdatedNever)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view binding because the fragment can outlive its view; onCreateView sets it
        // again.
        _binding = null
    }

    override fun onOrgUpdated() {
        // Only rebinds the cells; the item list is not rebuilt here.
        adapter.notifyDataSetChanged()
    }

    private inner class GridNavItemAdapter : RecyclerView.Adapter<GridViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
            // View type 2 inflates a header, 3 the footer, and any other value a menu cell.
            return when (viewType) {
                2 -> GridNavHeaderViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.listitem_engagefullynext_menu_grid_header, parent, false))
                3 -> GridNavFooterViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.listitem_engagefullynext_menu_grid_footer, parent, false))
                else -> GridNavItemViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.listitem_engagefullynext_menu_grid_item, parent, false))
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The group with id -2192 gives the footer type 3, other groups the header type 2 and
            // menu items type 1; any exception, such as an index out of range, falls back to 1.
            return try {
                val item = navItems[position]
                if (item.isGroup() && item.group?.id == -2192L) {
                    3
                } else if (item.isGroup()) {
                    2
                } else {
                    1
                }
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to determine item view type for position $position")
                1
            }
        }

        override fun getItemCount(): Int {
            return navItems.size
        }

        override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
            holder.bindResult(navItems[position])
        }
    }

    private abstract class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindResult(item: OrgMenuItemContainer)
    }

    private inner class GridNavItemViewHolder(itemView: View) : GridViewHolder(itemView) {
        val card = itemView.findViewById<CardView>(R.id.card)
        val icon = itemView.findViewById<ImageView>(R.id.icon)
        val label = itemView.findViewById<TextView>(R.id.label)
        val statusContainer = itemView.findViewById<FrameLayout>(R.id.statusContainer)
        val badge = itemView.findViewById<TextView>(R.id.badge)
        val lock = itemView.findViewById<ImageView>(R.id.lock)

        override fun bindResult(item: OrgMenuItemContainer) {
            // The group id picks the group's color and card shade; without a group, the branding
            // color and default shade are used.
            val group = item.item?.groupId
            val groupColor = if (group != null) groupColors[group] else null
            val effectiveColor = groupColor ?: brandingColor
            val cardBackgroundColor = if (group != null) cardBackgroundColors[group] ?: defaultCardBackgroundColor
                else defaultCardBackgroundColor

            card.setOnClickListener {
                selectItem(item)
            }
            card.setOnLongClickListener {
                // Long presses are always consumed; only items whose type is not "system",
                // including those with a null type, open the shortcut prompt.
                if (!item.item?.itemType.equals("system")) {
                    showShortcutPrompt(item)
                }
                true
            }
            card.setCardBackgroundColor(cardBackgroundColor)
            icon.imageTintList = ColorStateList.valueOf(effectiveColor)
            icon.loadMenuIcon(item.item?.icon, true)
            label.text = item.item?.name

            // A locked item shows a grey status area with the lock and never a badge.
            if (!item.hasAccess()) {
                statusContainer.background.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP)
                badge.hide()
                lock.show()
            } else {
                lock.hide()

                // The href is matched ignoring case; only a positive count shows a badge, tinted
                // with the item's effective color, and any other item hides it.
                if (item.item?.href?.equals("screen://announcements", true) == true &&
                    alertsBadgeCount > 0L) {
                    badge.text = alertsBadgeCount.toString()
                    statusContainer.background.setColorFilter(effectiveColor, PorterDuff.Mode.SRC_ATOP)
                    badge.show()
                } else if (item.item?.href?.equals("screen://conversations", true) == true &&
                    messagesBadgeCount > 0L) {
                    badge.text = messagesBadgeCount.toString()
                    statusContainer.background.setColorFilter(effectiveColor, PorterDuff.Mode.SRC_ATOP)
                    badge.show()
                } else if (item.item?.href?.equals("screen://events", true) == true &&
                    eventsBadgeCount > 0L) {
                    badge.text = eventsBadgeCount.toString()
                    statusContainer.background.setColorFilter(effectiveColor, PorterDuff.Mode.SRC_ATOP)
                    badge.show()
                } else {
                    badge.hide()
                }
            }

            // The status container appears only when the badge or the lock ended up visible.
            statusContainer.showIf(badge.isVisible() || lock.isVisible())
        }
    }

    private inner class GridNavHeaderViewHolder(itemView: View) : GridViewHolder(itemView) {
        val label = itemView.findViewById<TextView>(R.id.label)
        val divider = itemView.findViewById<View>(R.id.divider)

        override fun bindResult(item: OrgMenuItemContainer) {
            // The group with id -2191, which holds the widget item, is drawn as a divider with no
            // label.
            if (item.group?.id == -2191L) {
                label.hide()
                divider.show()
                return
            }

            // A blank-named group other than the first becomes a plain divider; the first group
            // always goes through showText.
            if (item.group?.name.isNullOrBlank() && firstGroupId != null &&
                firstGroupId != item.group?.id) {
                label.hide()
                divider.show()
                return
            }

            label.showText(item.group?.name)
            divider.hide()
        }
    }

    private inner class GridNavFooterViewHolder(itemView: View): GridViewHolder(itemView) {
        val updateButton = itemView.findViewById<Button>(R.id.updateButton)
        val updateSpinner = itemView.findViewById<ProgressBar>(R.id.progress)
        val lastUpdatedLabel = itemView.findViewById<TextView>(R.id.lastUpdatedLabel)

        override fun bindResult(item: OrgMenuItemContainer) {
            // Footer colors are derived from the branding color on every bind.
            ViewCompat.setBackgroundTintList(updateButton, ColorStateList.valueOf(
                Tools.generateColorShade(brandingColor)))
            updateButton.setTextColor(brandingColor)
            updateSpinner.indeterminateTintList = brandingCsl
            lastUpdatedLabel.text = getLastUpdatedTimestamp()
            // The spinner and button are toggled from showUpdateSpinner, so they survive
            // rebinding.
            updateSpinner.showIf(showUpdateSpinner)
            updateButton.showIfNot(showUpdateSpinner)

            // A click with a selected organization shows the spinner and starts a fetch; the
            // receiver clears the spinner when data arrives. Without an organization nothing
            // happens.
            updateButton.setOnClickListener {
                ESApp.instance.selectedOrg?.let { org ->
                    showUpdateSpinner = true
                    updateSpinner.show()
                    updateButton.hide()

                    ESApp.instance.fetchOrganizationDetails(org.id, null)
                }
            }
        }
    }

    inner class OrgDataUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing TenantID reads as 0; broadcasts for another tenant, or while the selected
            // organization has no id, are ignored.
            val tenantId = intent.getLongExtra("TenantID", 0L)
            ESApp.instance.selectedOrg?.let { organization ->
                if (organization.id == null || tenantId != organization.id) {
                    return
                }

                // The success flag is only logged; the menu is reloaded whether the fetch
                // succeeded or not.
                val success = intent.getBooleanExtra("Success", false)
                Timber.d("Data update receiver triggered (success = $success)")
                // Cleared before loadData so the rebound footer shows the update button again.
                showUpdateSpinner = false
                loadData()
            }
        }
    }

}
