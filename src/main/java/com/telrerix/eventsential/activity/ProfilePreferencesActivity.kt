/*
 * Shows the push switches for an event or an org and saves them. The switches first show the
 * locally stored preferences. A background fetch then refreshes that store and, on success, the
 * switches are set again from it. Save sends the switches' states by position, and those positions
 * match the order of the entity constructor's arguments.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.greendao.EventPushPreferences
import com.telrerix.eventsential.greendao.TenantPushPreferences

/**
 * The push preferences of the event ("EventID") or org ("TenantID"; the selected org when neither
 * is given), as stored, then as the server has them.
 */
class ProfilePreferencesActivity : AccountFormActivity() {
    private var eventId = 0L
    private var tenantId = 0L
    lateinit var switches: List<SwitchCompat>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val session = ESApp.getInstance().daoSession
        eventId = intent.getLongExtra("EventID", 0)
        // A missing or non-positive TenantID falls back to the selected org, then to 0.
        tenantId = intent.getLongExtra("TenantID", 0).takeIf { it > 0 } ?: ESApp.getInstance().selectedOrg?.id ?: 0
        // When both ids are given, eventId wins. If no name is found, the screen closes.
        val name = if (eventId > 0) session.eventDao.load(eventId)?.name else session.tenantDao.load(tenantId)?.name
        if (name == null) {
            finish()
            return
        }
        setUpForm(name, R.string.Save) { save() }
        addText(getString(R.string.PushPreferencesHeading))
        // Order matters. Indexes 0 and 1 are announcements and private messages, and 2 and 3 exist
        // only for events. These match the lists in showStored and save.
        switches = (listOf(R.string.PushPreferencesAnnouncements, R.string.PushPreferencesPrivateMessages) + if (eventId > 0)
            listOf(R.string.PushPreferencesTimelineActivity, R.string.PushPreferencesUpcomingSessions) else listOf()).map { addSwitch(it) }
        showStored()
        runRequest(null, {
            if (eventId > 0) ESAccountManager.syncEventPushPreferences(this, eventId, null)
            else ESAccountManager.syncTenantPushPreferences(this, tenantId, null)
        }) { if (it.success) showStored() }
    }

    private fun showStored() {
        val session = ESApp.getInstance().daoSession
        val values = if (eventId > 0) session.eventPushPreferencesDao.load(eventId)?.let {
            listOf(it.announcements, it.privateMessages, it.timelineActivity, it.upcomingSessions)
        } else session.tenantPushPreferencesDao.load(tenantId)?.let { listOf(it.announcements, it.privateMessages) }
        // A null stored value shows as off. With no stored row, the switches keep their current
        // state.
        values?.forEachIndexed { i, v -> switches[i].isChecked = v == true }
    }

    private fun save() {
        val v = switches.map { it.isChecked }
        send(R.string.ToastPreferencesSaved, R.string.ErrorValidationFailure) {
            if (eventId > 0) ESAccountManager.syncEventPushPreferences(this, eventId, EventPushPreferences(eventId, v[0], v[1], v[2], v[3]))
            else ESAccountManager.syncTenantPushPreferences(this, tenantId, TenantPushPreferences(tenantId, v[0], v[1]))
        }
    }
}
