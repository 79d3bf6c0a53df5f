/*
 * Loads a session by id and fills in its name, time range, location and about text, hiding any
 * part that has no data. The exhibitors linked to the session are loaded in sort order and kept
 * here. They are handed to ESApp.relatedExhibitorsCache on every resume, and
 * RelatedExhibitorsFragment is added only on first creation. The menu's two items export the
 * session through SessionExporter, either as a calendar intent or as plain text in a share
 * chooser.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivitySessionDetailBinding
import com.telrerix.eventsential.export.SessionExporter
import com.telrerix.eventsential.fragment.RelatedExhibitorsFragment
import com.telrerix.eventsential.greendao.Exhibitor
import com.telrerix.eventsential.greendao.Session
import com.telrerix.eventsential.greendao.dao.SessionExhibitorDao
import com.telrerix.eventsential.model.TextFormat
import com.telrerix.eventsential.util.EventTerminologyHelper
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Tools
import java.util.Formatter

/**
 * A session ("SessionID"): its name, time (in the event's time zone), location and about text,
 * and below them the exhibitors linked to it; its menu adds it to the calendar or shares its text.
 */
class SessionDetailActivity : BaseActivity() {
    /**
     * Stays empty until onCreate loads it, and is published to the app cache on every resume.
     */
    private var exhibitors: List<Exhibitor> = emptyList()
    /**
     * Set only when the load succeeds; both menu actions use it.
     */
    private lateinit var session: Session

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySessionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val daoSession = ESApp.instance.daoSession
        // When no session loads for the id, the screen shows a toast and closes.
        val session = daoSession.sessionDao.load(intent.getLongExtra("SessionID", 0))
        if (contextInvalid || session == null) {
            toast(R.string.ErrorUnableToLoadItem)
            finish()
            return
        }
        this.session = session
        setUpActionBar(binding.toolbar, brandingColor, false)?.title =
                EventTerminologyHelper.getSessionName(this, EventTerminologyHelper.TerminologyStyle.SINGULAR)

        binding.name.text = session.name
        val start = session.startTime
        if (start == null) binding.time.hide() else {
            // The event's zone id, or null when the event or its zone is missing, in which case
            // formatDateRange uses the default zone.
            val timeZone = daoSession.eventDao.load(session.eventId)?.generateTimeZone()?.id
            val flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME
            // With no end time the range collapses to the start. For example, a session starting
            // at 9:00 shows one time rather than a range.
            binding.time.text = DateUtils.formatDateRange(this, Formatter(), start.time, (session.endTime ?: start).time, flags, timeZone).toString()
        }
        // The literal text "null" counts as absent, just like blank text, and the view is then
        // handled by showText.
        binding.location.showText(session.location?.takeIf { it.isNotBlank() && it != "null" })
        binding.about.showText(session.aboutContent?.takeIf { it.isNotBlank() && it != "null" }?.let { Tools.fromHtml(it) })

        // Links are read in SortOrder and each one is resolved to its exhibitor. Missing and
        // inactive exhibitors are dropped, while a null isActive counts as active.
        exhibitors = daoSession.sessionExhibitorDao.queryBuilder().where(SessionExhibitorDao.Properties.SessionId.eq(session.id))
                .orderAsc(SessionExhibitorDao.Properties.SortOrder).list()
                .mapNotNull { daoSession.exhibitorDao.load(it.exhibitorId) }.filter { it.isActive != false }
        if (exhibitors.isEmpty()) binding.relatedExhibitors.hide()
        else if (savedInstanceState == null) {
            // Only on first creation, because after recreation the fragment manager already holds
            // the restored fragment.
            supportFragmentManager.beginTransaction().replace(R.id.relatedExhibitors, RelatedExhibitorsFragment(), "RelatedExhibitorsFragment").commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set again on return, as another session may have replaced it; the list reloads after this.
        ESApp.instance.relatedExhibitorsCache = exhibitors
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu.FIRST and Menu.FIRST + 1 are the ids that onOptionsItemSelected dispatches on.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.SessionAddToCalendar)
        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, R.string.SessionShare)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            Menu.FIRST -> startActivity(SessionExporter(this).exportCalendarEvent(session))
            // A plain-text export with the other options null, shown in a chooser titled like the
            // menu item.
            Menu.FIRST + 1 -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    SessionExporter(this).export(session, TextFormat.PLAINTEXT, null, null, null).toString()), getString(R.string.SessionShare)))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
