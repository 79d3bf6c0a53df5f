/*
 * Loads the event's active alerts once in onCreate and binds them to a two-line list of title and
 * date. The same list backs taps, so a row's position picks the alert to open. The toolbar's Up
 * item closes the screen.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.databinding.ActivityToolbarListBinding
import com.telrerix.eventsential.greendao.dao.AlertDao
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.TwoLineAdapter
import java.text.DateFormat

/**
 * The event's announcements ("EventID", titled "Title"): its active Alert rows, newest first; a tap
 * opens one.
 */
class EventAlertListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Checked after the layout is set; if BaseActivity could not find the event, the screen
        // ends.
        if (contextInvalid) {
            finish()
            return
        }
        val eventId = intent.getLongExtra("EventID", 0)
        setUpActionBar(binding.toolbar, brandingColor, false)?.title = intent.getStringExtra("Title")
        val alerts = ESApp.instance.daoSession.alertDao.queryBuilder()
                .where(AlertDao.Properties.EventId.eq(eventId), AlertDao.Properties.IsActive.eq(true))
                .orderDesc(AlertDao.Properties.Datestamp).list()
        // Medium date with short time, built once for all rows.
        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        binding.list.adapter = TwoLineAdapter(this, alerts) { alert, title, detail ->
            title.text = alert.title
            detail.showText(alert.datestamp?.let { dateFormat.format(it) })
        }
        // The position indexes the same list given to the adapter. ContextEventID lets the detail
        // screen reselect the event if the app has lost its selection.
        binding.list.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, EventAlertDetailActivity::class.java).putExtra("AlertID", alerts[position].id).putExtra("ContextEventID", eventId))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
