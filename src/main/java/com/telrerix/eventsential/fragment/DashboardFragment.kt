/*
 * Rebuilds the dashboard list on every resume. loadData reads the org's events in start order and,
 * for each one, gathers its sessions with an interest level above zero and its appointments not
 * marked inactive. It drops the ones already over and orders the rest by start time. The start and
 * end helpers give the times used both to filter items and to build the detail line. Headers,
 * agenda items and the marker item all go to one TwoLineAdapter binder, which looks up each row's
 * event in a shared map.
 */
package com.telrerix.eventsential.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.greendao.DashboardItem
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.dao.AppointmentDao
import com.telrerix.eventsential.greendao.dao.EventDao
import com.telrerix.eventsential.greendao.dao.SessionDao
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.TwoLineAdapter
import java.util.Date
import java.util.Formatter

/**
 * The user's dashboard for the selected org: what is still to come on their agenda (the sessions
 * they added and their appointments), grouped by event (groupNumber) in order of time (sortOrder).
 * Each event's item holds its agenda items (innerItems). When nothing is to come, one marker item
 * says that everything has passed (PAST_ONLY) or that the agenda is empty (EMPTY).
 */
class DashboardFragment : BaseFragment() {
    /**
     * The list view is the whole layout; loadData replaces its adapter each time it runs.
     */
    private lateinit var listView: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listView = TwoLineAdapter.listView(inflater.context)
        return listView
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun loadData() {
        // Without an activity or a selected org, nothing loads and the previous adapter stays.
        val ctx = activity ?: return
        val org = ESApp.instance.selectedOrg ?: return
        val session = ESApp.instance.daoSession
        val now = Date()
        val events = HashMap<Long, Event>()
        val rows = ArrayList<DashboardItem>()
        // Set when any event had agenda items that were already over, so an empty result says
        // PAST_ONLY rather than EMPTY.
        var hasPast = false
        // group is the event's index in the full ordered list, so an event skipped for having
        // nothing upcoming leaves a gap in groupNumber.
        session.eventDao.queryBuilder().where(EventDao.Properties.TenantId.eq(org.id)).orderAsc(EventDao.Properties.StartDate).list()
                .forEachIndexed { group, event ->
            events[event.id] = event
            // Sessions come first and appointments after; every item starts with sortOrder 0 until
            // it is ranked below.
            val agenda = session.sessionDao.queryBuilder()
                    .where(SessionDao.Properties.EventId.eq(event.id), SessionDao.Properties.InterestLevel.gt(0)).list()
                    .map { DashboardItem(event.id, "session-${it.id}", 0, group, null).apply { this.session = it } } +
                    session.appointmentDao.queryBuilder()
                    .where(AppointmentDao.Properties.EventId.eq(event.id), AppointmentDao.Properties.IsActive.notEq(false)).list()
                    .map { DashboardItem(event.id, "appointment-${it.id}", 0, group, null).apply { appointment = it } }
            // An item counts as upcoming unless its end is before now. With no end the start is
            // used, and with neither now is used, so undated items are kept. Undated items sort as
            // if they started now. For example, at 11:00 an appointment from 9:00 to 10:00 is
            // dropped, while one from 10:30 to 11:30 is kept.
            val upcoming = agenda.filter { !(end(it) ?: now).before(now) }.sortedBy { start(it) ?: now }
            if (upcoming.size < agenda.size) hasPast = true
            if (upcoming.isEmpty()) return@forEachIndexed
            // sortOrder is the item's rank within its own event, counting from 0.
            upcoming.forEachIndexed { i, item -> item.sortOrder = i }
            // The header gets its own copy of the upcoming items, and the same items follow it as
            // separate rows.
            rows.add(DashboardItem(event.id, "event-${event.id}", 0, group, null).apply { innerItems = ArrayList(upcoming) })
            rows.addAll(upcoming)
        }
        // The marker has no event id, so the binder finds no event and shows no time for it.
        if (rows.isEmpty()) rows.add(DashboardItem(null, if (hasPast) DashboardItem.PAST_ONLY else DashboardItem.EMPTY, 0, 0, null))

        listView.adapter = TwoLineAdapter(ctx, rows) { item, title, detail ->
            val event = events[item.eventId]
            // Only headers have innerItems, and only headers are bold.
            title.setTypeface(null, if (item.innerItems != null) Typeface.BOLD else Typeface.NORMAL)
            when {
                item.id == DashboardItem.EMPTY -> title.setText(R.string.DashboardEmpty)
                item.id == DashboardItem.PAST_ONLY -> title.setText(R.string.DashboardPastOnly)
                item.innerItems != null -> title.text = event?.name
                else -> title.text = item.session?.name ?: item.appointment?.name
            }
            val start = start(item)
            // The range uses the event's time zone; when there is no end it collapses to the start
            // instant.
            val time = if (start == null || event == null) null else DateUtils.formatDateRange(ctx, Formatter(), start.time,
                    (end(item) ?: start).time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME, event.generateTimeZone().id).toString()
            // Time and location are joined with " · ", and either part may be absent.
            detail.showText(listOfNotNull(time, item.session?.location ?: item.appointment?.location).joinToString(" · "))
        }
    }

    /**
     * A session's time wins over an appointment's; each item holds only one of the two.
     */
    private fun start(item: DashboardItem): Date? = item.session?.startTime ?: item.appointment?.startTime

    /**
     * Falls back to the start, so an item with no end time counts as over once it has started.
     */
    private fun end(item: DashboardItem): Date? = item.session?.endTime ?: item.appointment?.endTime ?: start(item)
}
