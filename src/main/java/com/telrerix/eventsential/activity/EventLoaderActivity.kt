/*
 * Loads the Event row named by "EventID". When the update is not forced and stored menu items
 * exist, it opens the event at once. Otherwise onResume registers for the two download broadcasts
 * and starts fetchEventDetails once. The receiver and onResume both end in openEvent, which runs
 * only once: it marks the event selected in the database and in ESApp, may refresh the org
 * catalog, starts EventMainActivity and finishes. The receiver is removed in onPause, so a result
 * sent while paused is only caught by the check in the next onResume.
 */
package com.telrerix.eventsential.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityOnboardingLoaderBinding
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.dao.NavMenuItemDao
import com.telrerix.eventsential.util.Analytics
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.ProductBranding
import com.telrerix.eventsential.util.Tools
import timber.log.Timber

/**
 * Downloads an event when it has no menu yet or an update is forced ("SchemaChangeForceUpdate" from
 * Home, "ForceUpdate" from event selection), then selects it and opens its main screen. A
 * restricted event that needs a log-in leads to the log-in chooser; other failures end with a toast.
 */
class EventLoaderActivity : BaseActivity() {
    private lateinit var binding: ActivityOnboardingLoaderBinding
    private lateinit var event: Event
    private var hasStartedLoading = false
    private var hasStartedOpeningEvent = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            // Ignores broadcasts for other events, and every broadcast once the screen is
            // finishing.
            if (isFinishing || i.getLongExtra("EventID", 0) != event.id) return
            val success = i.getBooleanExtra("Success", false)
            Timber.i("Event download finished: ${i.action} (success = $success)")
            // For EventDetailsUpdated only success matters: it opens the event, and a failure is
            // ignored. For EventLoaded only failure matters. A "LoginRequired" reason opens the
            // log-in chooser for this restricted event, any other reason shows a toast, and either
            // way the screen closes.
            if (i.action == "RD_Palermo_EventDetailsUpdated") {
                if (success) openEvent()
            } else if (!success) {
                if (i.getStringExtra("Reason") == "LoginRequired") {
                    startActivity(Intent(this@EventLoaderActivity, AccountLoginChooserActivity::class.java)
                            .putExtra("EventID", event.id)
                            .putExtra("IsAuthenticatingForRestricted", true)
                            .putExtra("LoginMessage", "RestrictedEvent"))
                } else {
                    toast(R.string.ErrorUnableToLoadEvent, Toast.LENGTH_LONG)
                }
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingLoaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpStatusBar(ContextCompat.getColor(this, R.color.MaterialBackgroundColor))
        binding.spinner.indeterminateTintList = ColorStateList.valueOf(ProductBranding.getProductBrandingColor(this))

        val eventId = intent.getLongExtra("EventID", 0)
        // Without a stored row nothing can be loaded, so the screen ends before event is used;
        // onResume then returns early because the activity is finishing.
        event = ESApp.instance.daoSession.eventDao.load(eventId) ?: run {
            Timber.e("Event data not found for event ID $eventId")
            toast(R.string.ErrorUnableToLoadEvent)
            finish()
            return
        }
        val isForced = intent.getBooleanExtra("SchemaChangeForceUpdate", false) || intent.getBooleanExtra("ForceUpdate", false)
        if (isForced) binding.message.text = getString(R.string.EventLoaderIsForced)
        // A stored, unforced event opens with no download. openEvent finishes the activity, so the
        // onResume that follows returns before registering or fetching.
        if (!isForced && hasMenu()) openEvent()
    }

    /** Stored menu items mean the event was downloaded before. */
    private fun hasMenu() = ESApp.instance.daoSession.navMenuItemDao.queryBuilder().where(NavMenuItemDao.Properties.EventId.eq(event.id)).count() > 0

    override fun onResume() {
        super.onResume()
        if (isFinishing) return
        registerReceiver(receiver, IntentFilter("RD_Palermo_EventDetailsUpdated").apply { addAction("RD_Palermo_EventLoaded") },
                Tools.generateReceiverFlags())
        // Receivers are registered first, so the result of the fetch cannot be missed.
        if (!hasStartedLoading) {
            // Set so that later resumes never start a second fetch.
            hasStartedLoading = true
            ESApp.instance.fetchEventDetails(null, event.id, event.isPreview, event.previewCode, event.lastVersion, true,
                    event.catchUpFrom, event.caughtUpThrough)
        } else if (!ESApp.instance.currentlyUpdatingEvents.contains(event.id) && hasMenu()) {
            // The download ended while this screen was away.
            openEvent()
        }
    }

    override fun onPause() {
        try {
            // When onResume returned early, the receiver was never registered and this call
            // throws; the exception is only logged.
            unregisterReceiver(receiver)
        } catch (ex: Exception) {
            Timber.e(ex, "Exception caught while attempting to unregister receiver")
        }
        super.onPause()
    }

    private fun openEvent() {
        // Both the receiver and onResume can reach here, so the flag lets only the first call
        // start the main screen.
        if (hasStartedOpeningEvent) return
        hasStartedOpeningEvent = true
        val app = ESApp.instance
        // Reloaded, so the fields the download wrote are seen.
        val selected = app.daoSession.eventDao.load(event.id) ?: event
        // The row is saved as selected in the database, and the same object becomes ESApp's
        // selected event.
        selected.isSelected = true
        app.daoSession.eventDao.update(selected)
        app.selectedEvent = selected
        Analytics.logEvent_event_entered(selected)
        if (app.updateOrgCatalogOnNextEventOpened) {
            // The flag is cleared before the fetch, so the next event opening does not fetch again
            // unless the flag is set once more.
            app.setShouldUpdateOrgCatalogOnNextEventOpened(false)
            app.fetchOrganizationCatalog(applicationContext, null)
        }
        startActivity(Intent(this, EventMainActivity::class.java).apply {
            putExtra("EventID", selected.id)
            putExtra("ContextEventID", selected.id)
            // An OverrideTransition passed to this screen is handed on unchanged.
            if (intent.hasExtra("OverrideTransition")) putExtra("OverrideTransition", intent.getStringExtra("OverrideTransition"))
        })
        finish()
    }
}
