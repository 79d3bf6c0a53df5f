/*
 * Lists the selected org's active events in the shared tab list. loadData puts the current and
 * upcoming events in items first, then the past ones when the org allows them, and showList
 * notifies EventsAdapter. Each EventViewHolder binds Home's event card, with a status pill
 * computed from now at bind time. A tap goes through openEvent, which chooses the activity from
 * the event's selection flags and whether its menu is stored.
 */
package com.telrerix.eventsential.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.EventLoaderActivity
import com.telrerix.eventsential.activity.EventMainActivity
import com.telrerix.eventsential.activity.EventSelectionActivity
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.dao.EventDao
import com.telrerix.eventsential.greendao.dao.NavMenuItemDao
import com.telrerix.eventsential.util.Analytics
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Extensions.withMaxSize
import com.telrerix.eventsential.util.PicassoHttp
import com.telrerix.eventsential.util.Tools
import java.util.Calendar
import java.util.Date
import java.util.Formatter

/**
 * All of the selected org's active events, as Home's events section shows them: those that have
 * not ended more than a day ago, soonest first, then (when the org displays past events) the past
 * ones, latest first. Each card opens its event as Home's cards do.
 */
class EngagefullyNextEventsFragment : EngagefullyNextTabListFragment() {
    private val items = ArrayList<Event>()
    /**
     * The formatter writes into this builder, which is reused for every card.
     */
    private val formatterSb = StringBuilder()
    private val formatter = Formatter(formatterSb)
    /**
     * A starting width until loadData measures the screen; it is passed to withMaxSize for logo
     * URLs.
     */
    private var screenWidthPx = 1080

    override val defaultTitle = R.string.EngagefullyNextTabEvents
    override val emptyMessage = R.string.EngagefullyNextEventsEmpty
    override val adapter = EventsAdapter()

    override fun loadData() {
        super.loadData()
        val org = ESApp.getInstance().selectedOrg ?: return
        val ctx = activity ?: return
        if (!hasView) return
        // Measured on each load, before any card is bound.
        screenWidthPx = Tools.getScreenWidth(ctx)
        val dao = ESApp.getInstance().daoSession.eventDao
        // Cutoff is now minus one day, in milliseconds. At 10:00 today, an event that ended at
        // noon yesterday ends after the 10:00-yesterday cutoff, so it still counts as current.
        val cutoff = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time.time
        items.clear()
        // Current events are sorted by start, then end, then name, all ascending.
        items.addAll(dao.queryBuilder()
                .where(EventDao.Properties.TenantId.eq(org.id), EventDao.Properties.IsActive.eq(true),
                        EventDao.Properties.EndDate.gt(cutoff))
                .orderAsc(EventDao.Properties.StartDate, EventDao.Properties.EndDate, EventDao.Properties.Name)
                .list())
        // The past query uses le, the opposite of gt above, so no event lands in both parts.
        if (org.displayPastEvents == true) {
            items.addAll(dao.queryBuilder()
                    .where(EventDao.Properties.TenantId.eq(org.id), EventDao.Properties.IsActive.eq(true),
                            EventDao.Properties.EndDate.le(cutoff))
                    .orderDesc(EventDao.Properties.StartDate, EventDao.Properties.EndDate)
                    .list())
        }
        // Any items left over from the previous load were cleared above, so the adapter sees only
        // this load.
        showList(items.isNotEmpty())
    }

    /**
     * Opens the event as Home's cards do: a selected event with its menu stored opens (and becomes
     * the selected event), a selected one without it loads first (forced when the API no longer
     * selects it), one the API selects loads, and any other is offered for selection.
     */
    private fun openEvent(event: Event) {
        val ctx = activity ?: return
        // An event counts as stored once at least one of its menu items is saved.
        val hasMenu = ESApp.getInstance().daoSession.navMenuItemDao.queryBuilder()
                .where(NavMenuItemDao.Properties.EventId.eq(event.id)).count() > 0
        val intent = when {
            // Only this branch sets the selected event and logs the entry before opening.
            event.isSelected == true && hasMenu -> {
                ESApp.getInstance().selectedEvent = event
                Analytics.logEvent_event_entered(event)
                Intent(ctx, EventMainActivity::class.java).putExtra("ContextEventID", event.id)
            }
            // If the event is selected locally but the API no longer selects it, the loader is
            // told to force an update.
            event.isSelected == true -> Intent(ctx, EventLoaderActivity::class.java).putExtra("ContextEventID", event.id)
                    .apply { if (event.isSelectedInApi == false) putExtra("SchemaChangeForceUpdate", true) }
            event.isSelectedInApi == true -> Intent(ctx, EventLoaderActivity::class.java).putExtra("ContextEventID", event.id)
            else -> Intent(ctx, EventSelectionActivity::class.java)
        }
        // All four targets receive the event id under "EventID"; the first three also get it as
        // "ContextEventID".
        startActivity(intent.putExtra("EventID", event.id))
    }

    inner class EventsAdapter : RecyclerView.Adapter<EventViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
            // Home's event card, as wide as the list.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_engagefullynext_home_event, parent, false)
            // The card keeps Home's layout, but its width is stretched to fill the list.
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            return EventViewHolder(view)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) = holder.bind(items[position])
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val card = itemView.findViewById<CardView>(R.id.card)
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val label = itemView.findViewById<TextView>(R.id.label)
        private val pill = itemView.findViewById<TextView>(R.id.pill)

        fun bind(event: Event) {
            card.setOnClickListener { openEvent(event) }
            card.setCardBackgroundColor(brandingColor)
            // Loading does nothing when PicassoHttp has no instance or the event has no logo URL.
            PicassoHttp.getInstance(ESApp.getInstance())?.load(event.logoUrl?.withMaxSize(screenWidthPx))?.into(image)
            // The builder is emptied before each card, or the previous card's text would stay in
            // front.
            formatterSb.setLength(0)
            label.text = Tools.fromHtml(Tools.generateDateAndLocationStringForEvent(ESApp.getInstance(), formatter, event, 1))
            val now = Date()
            // The event's own branding colour is used, or the fragment's when it has none.
            pill.setTextColor(event.brandingColor ?: brandingColor)
            pill.showText(getString(when {
                // An event from yesterday to tomorrow is happening now; one that ended an hour ago
                // is past. Anything else, including events with missing dates, reads as upcoming.
                event.startDate?.before(now) == true && event.endDate?.after(now) == true -> R.string.EngagefullyNextEventHappeningNow
                event.endDate?.before(now) == true -> R.string.EngagefullyNextEventPast
                else -> R.string.EngagefullyNextUpcomingEvent
            }))
        }
    }
}
