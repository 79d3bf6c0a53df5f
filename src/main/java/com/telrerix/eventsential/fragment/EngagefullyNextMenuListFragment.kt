/*
 * Shows the org's menu as a vertical list when the host is EngagefullyNextMainActivity. loadData
 * refills the shared userRoles, navItems, groupColors and badge counts held by the base class,
 * then notifies ListAdapter and runs autoSelectMenuItemIfNecessary, in that order. ListAdapter
 * turns each navItems entry into either a group header or an item row. Taps and long presses go to
 * the base class's selectItem and showShortcutPrompt. The toggle saves the grid style for the org
 * and asks the activity to switch.
 */
package com.telrerix.eventsential.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.EngagefullyNextMainActivity
import com.telrerix.eventsential.databinding.FragmentEngagefullynextMenuGridBinding
import com.telrerix.eventsential.greendao.TenantNavMenuItem
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemDao
import com.telrerix.eventsential.greendao.dao.UserRoleDao
import com.telrerix.eventsential.model.OrgMenuItemContainer
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.loadMenuIcon
import com.telrerix.eventsential.util.Extensions.showIf
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.SettingsManager
import com.telrerix.eventsential.util.Tools

/**
 * The org's menu as a list: the grid's items under their groups, one row each, with the same
 * hidden and locked items, badges, taps and long presses. Its toggle switches back to the grid.
 */
class EngagefullyNextMenuListFragment : EngagefullyNextMenuBaseFragment() {
    /**
     * The grid's binding is reused with a linear layout manager, so the layout is the same as the
     * grid's.
     */
    private var _binding: FragmentEngagefullynextMenuGridBinding? = null
    /**
     * Created with the fragment and reattached to each new view.
     */
    private val adapter = ListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEngagefullynextMenuGridBinding.inflate(inflater, container, false)
        _binding = binding
        binding.navGrid.layoutManager = LinearLayoutManager(inflater.context)
        binding.navGrid.adapter = adapter
        // The list button is checked before the listener is added, so this first check does not
        // switch styles.
        binding.toggleGroup.check(R.id.list)
        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked || checkedId == R.id.list) return@addOnButtonCheckedListener
            // The preference is stored per org; false selects the grid.
            ESApp.instance.selectedOrg?.id?.let { SettingsManager.setEngagefullyNextMenuListStyle(ESApp.instance, it, false) }
            (activity as? EngagefullyNextMainActivity)?.switchMenuStyle(false)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun loadData() {
        val binding = _binding ?: return
        // Under any other host, nothing is loaded.
        if (activity !is EngagefullyNextMainActivity) return
        val org = ESApp.instance.selectedOrg ?: return
        binding.title.text = org.name
        val session = ESApp.instance.daoSession
        // The roles must be refilled before the loop, since the access checks below read them.
        userRoles.clear()
        session.userRoleDao.queryBuilder().where(UserRoleDao.Properties.TenantId.eq(org.id)).list().forEach { userRoles.add(it.roleId) }

        navItems.clear()
        // The group of the last header written, used to detect when the sorted items move to a new
        // group.
        var groupId: Long? = null
        for (item in session.tenantNavMenuItemDao.queryBuilder().where(TenantNavMenuItemDao.Properties.TenantId.eq(org.id))
                .orderAsc(TenantNavMenuItemDao.Properties.SortOrder).list()) {
            // Item types or hrefs the app does not support are skipped before any access check.
            if (!Tools.supportedTenantNavMenuItem(item.itemType, item.href)) continue
            // The grid's rules: "Hidden" items stay out and other restricted ones are locked,
            // unless the user holds one of the "|"-separated roles.
            var show = item.visibility?.equals("Hidden", true) != true
            var hasAccess = true
            // Visibility that is null or "Visible", or access requirements that are blank, leave
            // the item open. With visibility "Members", requirements "12|34" and the role "34",
            // the item is open. A restricted item without a matching role stays shown but locked,
            // unless it is "Hidden", in which case it is skipped.
            if (item.visibility != null && !item.visibility.equals("Visible", true) && !item.accessRequirements.isNullOrBlank()) {
                hasAccess = item.accessRequirements.split("|").any { userRoles.contains(it) }
                show = show || hasAccess
            }
            if (!show) continue
            // A group's header comes before its first shown item, so empty groups get none.
            if (item.groupId != null && item.groupId != groupId) {
                // When the group itself is missing, no header is added but groupId still moves on,
                // so later items of that group add none either.
                item.group?.let { group ->
                    groupColors[group.id] = Tools.parseHexColor(group.groupColor, brandingColor)
                    navItems.add(OrgMenuItemContainer(group))
                }
                groupId = item.groupId
            }
            navItems.add(OrgMenuItemContainer(item, hasAccess))
        }
        // The dashboard widget entry is always added last. Its "system" type means a long press
        // does nothing.
        navItems.add(OrgMenuItemContainer(TenantNavMenuItem(-2L, org.id, getString(R.string.MainMenuDashboardWidgetLabelShort),
                "nav_widget", "screen://widget-dashboard", null, null, null, "system", null, false, null, null, null, false)))

        // The counts are read before the notify, so the rows bind with fresh badges.
        alertsBadgeCount = Tools.calculateOrgAlertsBadgeCount(org)
        messagesBadgeCount = Tools.calculateOrgMessagesBadgeCount(org)
        eventsBadgeCount = Tools.calculateOrgEventsBadgeCount(org)
        adapter.notifyDataSetChanged()
        autoSelectMenuItemIfNecessary()
    }

    /**
     * Only rebinds the rows with the current data; nothing is reloaded.
     */
    override fun onOrgUpdated() {
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Group entries use view type 2 with the grid's header layout; menu items use type 1.
         */
        override fun getItemViewType(position: Int) = if (navItems[position].isGroup()) 2 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 2) R.layout.listitem_engagefullynext_menu_grid_header else R.layout.listitem_engagefullynext_menu_list_item
            // The holder keeps no references, so each bind looks up its views again.
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun getItemCount() = navItems.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val container = navItems[position]
            val view = holder.itemView
            if (container.isGroup()) {
                view.findViewById<TextView>(R.id.label).showText(container.group?.name)
                view.findViewById<View>(R.id.divider).hide()
                return
            }
            // Every entry that is not a group carries an item.
            val item = container.item!!
            // Items take their group's cached colour, or the branding colour when there is no
            // group or no cached colour.
            val color = item.groupId?.let { groupColors[it] } ?: brandingColor
            val card = view.findViewById<CardView>(R.id.card)
            card.setOnClickListener { selectItem(container) }
            card.setOnLongClickListener {
                if (item.itemType != "system") showShortcutPrompt(container)
                true
            }
            view.findViewById<ImageView>(R.id.icon).apply {
                imageTintList = ColorStateList.valueOf(color)
                loadMenuIcon(item.icon, true)
            }
            view.findViewById<TextView>(R.id.label).text = item.name
            // Only the announcements, conversations and events screens carry a badge, matched
            // without regard to case.
            val count = when {
                item.href.equals("screen://announcements", true) -> alertsBadgeCount
                item.href.equals("screen://conversations", true) -> messagesBadgeCount
                item.href.equals("screen://events", true) -> eventsBadgeCount
                else -> 0
            }
            val badge = view.findViewById<TextView>(R.id.badge)
            badge.text = count.toString()
            // A locked item with 3 unread shows the lock on a grey status area, but no badge.
            badge.showIf(container.hasAccess() && count > 0)
            view.findViewById<View>(R.id.lock).showIf(!container.hasAccess())
            val status = view.findViewById<View>(R.id.statusContainer)
            status.backgroundTintList = ColorStateList.valueOf(if (container.hasAccess()) color else android.graphics.Color.GRAY)
            // The status area stays hidden only for open items with no count.
            status.showIf(!container.hasAccess() || count > 0)
        }
    }
}
