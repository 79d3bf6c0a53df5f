/*
 * Fills the widget info screen each time it resumes. It shows the instructions text with the org
 * and app names put in, then a status line saying whether the org has Widget rows and how many,
 * then one line per widget item with its current unread count. The counts come from the same Tools
 * badge calculations that the menus use.
 */
package com.telrerix.eventsential.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.FragmentInfoBinding
import com.telrerix.eventsential.greendao.DashboardWidgetItem
import com.telrerix.eventsential.greendao.dao.WidgetDao
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Tools

/**
 * The selected org's dashboard widget: what it is and how to add it to the device's home screen,
 * whether the user has added it (the org's Widget rows), and the items it shows with their
 * current counts (announcements, messages and event messages not yet seen).
 */
class DashboardWidgetInfoFragment : BaseFragment() {
    private var _binding: FragmentInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun loadData() {
        val org = ESApp.instance.selectedOrg ?: return
        // Each placeholder is replaced literally, and a missing org name becomes an empty string.
        binding.text.text = getString(R.string.DashboardWidgetInfoMessage).replace("[OrgName]", org.name ?: "")
                .replace("[AppName]", getString(R.string.app_name))

        val widgets = ESApp.instance.daoSession.widgetDao.queryBuilder().where(WidgetDao.Properties.TenantId.eq(org.id)).list()
        // Built only for display: the items take the first widget's id, or null when the user has
        // not added one.
        val widgetId = widgets.firstOrNull()?.id
        // sortOrder 1, 2 and 3 fix the display order as announcements, messages, events.
        val items = listOf(
                DashboardWidgetItem(null, widgetId, "announcements", null, 1, Tools.calculateOrgAlertsBadgeCount(org)),
                DashboardWidgetItem(null, widgetId, "conversations", null, 2, Tools.calculateOrgMessagesBadgeCount(org)),
                DashboardWidgetItem(null, widgetId, "events", null, 3, Tools.calculateOrgEventsBadgeCount(org)))
        // Every itemType used above needs a key here, or getValue throws.
        val labels = mapOf("announcements" to R.string.EngagefullyNextTabAlerts, "conversations" to R.string.DashboardWidgetItemMessages,
                "events" to R.string.EngagefullyNextTabEvents)
        // With two Widget rows, "[n]" becomes "2".
        val status = if (widgets.isEmpty()) getString(R.string.DashboardWidgetNotAdded)
                     else getString(R.string.DashboardWidgetAdded).replace("[n]", widgets.size.toString())
        // The status line and a blank line come first as the prefix, then lines such as "<Messages
        // label>: 3".
        binding.details.text = items.sortedBy { it.sortOrder }.joinToString("\n", "$status\n\n") {
            "${getString(labels.getValue(it.itemType))}: ${it.badgeCount}"
        }
        binding.details.show()
    }
}
