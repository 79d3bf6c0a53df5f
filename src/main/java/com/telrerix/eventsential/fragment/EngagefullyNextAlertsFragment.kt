/*
 * Lists the selected org's visible announcements in the shared tab list. loadData fills items from
 * the database after the base class has set up the list, and showList notifies AlertsAdapter. It
 * then refreshes the host activity's tab badge. AlertsAdapter and AlertViewHolder bind Home's
 * announcement card from items, and a tap goes through openAlert to the detail activity.
 */
package com.telrerix.eventsential.fragment

import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.EngagefullyNextAlertDetailActivity
import com.telrerix.eventsential.activity.EngagefullyNextMainActivity
import com.telrerix.eventsential.greendao.TenantAlert
import com.telrerix.eventsential.greendao.dao.TenantAlertDao
import com.telrerix.eventsential.greendao.dao.UserRoleDao
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.makeInvisible
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Tools
import java.text.DateFormat

/**
 * The selected org's announcements, newest first, with the access rules of Home's announcements:
 * an alert whose accessRequirements (a JSON array of role ids) is not empty needs one of them.
 * Unseen ones are bold and marked; a tap opens the announcement.
 */
class EngagefullyNextAlertsFragment : EngagefullyNextTabListFragment() {
    /**
     * The adapter reads this list directly, so it must change only right before showList notifies
     * it.
     */
    private val items = ArrayList<TenantAlert>()
    /**
     * The date and time formatters are created once per fragment and reused by every row.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    override val defaultTitle = R.string.EngagefullyNextTabAlerts
    override val emptyMessage = R.string.EngagefullyNextAlertsEmpty
    /**
     * Created with the fragment, so the base class can attach it in onCreateView.
     */
    override val adapter = AlertsAdapter()

    override fun loadData() {
        super.loadData()
        val org = ESApp.getInstance().selectedOrg ?: return
        // Stops when there is no view, so the list is not filled while there is nothing to show
        // it.
        if (!hasView) return
        val session = ESApp.getInstance().daoSession
        // Role ids the user holds in this org; canSeeAlert checks each alert against them.
        val roles = session.userRoleDao.queryBuilder().where(UserRoleDao.Properties.TenantId.eq(org.id)).list()
                .map { it.roleId }.toSet()
        // Only active alerts are read, newest timestamp first; the filtering keeps that order.
        val alerts = session.tenantAlertDao.queryBuilder()
                .where(TenantAlertDao.Properties.TenantId.eq(org.id), TenantAlertDao.Properties.IsActive.eq(true))
                .orderDesc(TenantAlertDao.Properties.Timestamp)
                .list()
        items.clear()
        items.addAll(alerts.filter { Tools.canSeeAlert(it, roles) })
        // Shows the empty message when nothing passed the filter.
        showList(items.isNotEmpty())

        // Announcements read since the last load no longer count on the tab.
        val count = Tools.calculateOrgAlertsBadgeCount(org)
        (activity as? EngagefullyNextMainActivity)?.setTabBarBadge(R.id.alerts, count > 0, count)
    }

    /**
     * The detail activity gets the id under "AlertID", the key the detail fragment reads.
     */
    private fun openAlert(alert: TenantAlert) {
        val ctx = activity ?: return
        startActivity(Intent(ctx, EngagefullyNextAlertDetailActivity::class.java).putExtra("AlertID", alert.id))
    }

    inner class AlertsAdapter : RecyclerView.Adapter<AlertViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
            // Home's announcement card, as wide as the list.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_engagefullynext_home_alert, parent, false)
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            return AlertViewHolder(view)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: AlertViewHolder, position: Int) = holder.bind(items[position])
    }

    inner class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val card = itemView.findViewById<CardView>(R.id.card)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val date = itemView.findViewById<TextView>(R.id.date)
        private val timestamp = itemView.findViewById<TextView>(R.id.timestamp)
        private val unread = itemView.findViewById<ImageView>(R.id.unread)
        private val important = itemView.findViewById<ImageView>(R.id.important)

        fun bind(alert: TenantAlert) {
            card.setOnClickListener { openAlert(alert) }
            // The bar colour is set on every bind because recycled cards keep the previous one.
            itemView.findViewById<View>(R.id.bottomBar).setBackgroundColor(brandingColor)
            title.text = alert.title
            date.text = alert.datestamp?.let { dateFormat.format(it) }
            timestamp.text = alert.datestamp?.let { timeFormat.format(it) }
            unread.setColorFilter(brandingColor)
            important.setColorFilter(brandingColor)
            // Read announcements show plain, with the unread dot invisible but still taking its
            // space.
            if (alert.seen == true) {
                title.setTypeface(null, Typeface.NORMAL)
                unread.makeInvisible()
                important.hide()
            } else {
                title.setTypeface(null, Typeface.BOLD)
                // An unseen urgent announcement shows the important mark in place of the unread
                // dot.
                if (alert.isUrgent == true) {
                    important.show()
                    unread.hide()
                } else {
                    unread.show()
                    important.hide()
                }
            }
        }
    }
}
