/*
 * Shows a details modal for one stored event, chosen by the "EventID" extra, so the user can
 * select it. onCreate loads the event through the greenDAO session and finishes with a toast if
 * that fails. If the event is already selected, it forwards straight to EventMainActivity.
 * Otherwise it fills the modal from the event's fields, and the select button calls loadEvent,
 * which re-reads the event and hands off to EventLoaderActivity. Each hand-off passes the same
 * extras and then finishes this activity.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityEventselectionBinding
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.dao.EventDao
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Extensions.withMaxSize
import com.telrerix.eventsential.util.PicassoHttp
import com.telrerix.eventsential.util.RSGaussianBlurTransformation
import com.telrerix.eventsential.util.Tools
import java.util.Formatter
import timber.log.Timber

class EventSelectionActivity : BaseActivity() {

    /**
     * Set once loading begins and never cleared, since every path after that finishes the
     * activity; it stops repeated taps from launching the loader twice.
     */
    private var isLoading = false
    /**
     * Becomes 0 when the intent carries no "EventID" extra, which then fails the lookup below.
     */
    private var eventId : Long? = 0L
    private var isSchemaChanged = false
    private var dbEvent : Event? = null
    private lateinit var binding: ActivityEventselectionBinding
    private val formatterSb = StringBuilder()
    /**
     * Formatter appends into formatterSb, so the buffer has to be cleared before each reuse.
     */
    private val formatter = Formatter(formatterSb)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventselectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpStatusBar(Color.WHITE)

        eventId = intent.getLongExtra("EventID", 0)
        isSchemaChanged = intent.getBooleanExtra("SchemaChangeForceUpdate", false)

        try {
            // uniqueOrThrow throws when no row or more than one row matches, so a bad ID always
            // ends in the catch block.
            dbEvent = ESApp.instance.daoSession.eventDao.queryBuilder().where(EventDao.Properties.Id.eq(eventId)).uniqueOrThrow()
        } catch (e: Exception) {
            Timber.e(e, "Unable to load event ID $eventId")
            toast(R.string.ErrorUnableToLoadEvent)
            finish()
            return
        }

        val event = dbEvent ?: return

        // if event has been selected, don't show the selection page
        if (event.isSelected == true) {
            startActivity(Intent(this, EventMainActivity::class.java).apply {
                putExtra("EventID", event.id)
                putExtra("ContextEventID", event.id)
                putExtra("ForceUpdate", isSchemaChanged)
                // OverrideTransition is forwarded only when the caller supplied it.
                if(intent.hasExtra("OverrideTransition"))
                    putExtra("OverrideTransition", intent.getStringExtra("OverrideTransition"))
            })
            finish()
            return
        }

        // modal
        ViewCompat.setBackgroundTintList(binding.modal.select, ColorStateList.valueOf(event.brandingColor ?: brandingColor))
        // The literal text "null" is treated like a missing or blank logo URL.
        if(!event.logoUrl.isNullOrBlank() && event.logoUrl != "null") {
            // Requests the logo sized to 176dp converted to pixels, e.g. 352px at density 2.
            PicassoHttp.getInstance(applicationContext)?.load(event.logoUrl!!.withMaxSize(Tools.convertDipsIntoPx(this, 176)))?.into(binding.modal.logo)
        } else binding.modal.logo.hide()

        // backdrop
        binding.backdrop?.apply {
            if(!event.logoUrl.isNullOrBlank() && event.logoUrl != "null")
                // Loads the same logo at screen width and blurs it with radius 12 to fill the
                // backdrop.
                PicassoHttp.getInstance(applicationContext)?.load(event.logoUrl!!.withMaxSize(Tools.getScreenWidth(this@EventSelectionActivity)))?.transform(RSGaussianBlurTransformation(this@EventSelectionActivity, 12))?.into(this)
            setOnClickListener { onBackPressed() }
        }

        binding.modal.close.setOnClickListener { onBackPressed() }

        binding.modal.title.text = event.name
        binding.modal.title.setTextColor(event.brandingColor ?: brandingColor)
        // Clears text left by any earlier format call so the date string does not append to it.
        formatterSb.clear()
        binding.modal.dateAndLocation.text = Tools.fromHtml(Tools.generateDateAndLocationStringForEvent(this, formatter, event, 3))
        // Unlike the logo and lock checks, only null or "null" hides the description, so blank
        // text still shows.
        if(event.aboutContent == null || event.aboutContent == "null") binding.modal.description.hide()
        else binding.modal.description.showText(Tools.trim(event.aboutContent))

        // A non-blank authentication value marks the event as restricted and shows the lock, which
        // explains itself with a toast when tapped.
        if(event.authentication.isNullOrBlank() || event.authentication == "null") binding.modal.lock.hide()
        else {
            binding.modal.lock.show()
            binding.modal.lock.setOnClickListener { toast(R.string.ContentDescriptionEventRestricted) }
        }
        binding.modal.select.setOnClickListener { loadEvent() }
    }


    private fun loadEvent() {
        if (isLoading) {
            Timber.w("Event is already downloading")
            return
        }
        Timber.i("Opening loader activity for event $eventId")
        isLoading = true
        // Disables the button right away, alongside the isLoading flag, before the database read.
        binding.modal.select.isEnabled = false
        // Re-reads the row by ID, so an event removed since the modal opened ends in a toast and
        // finish rather than the loader.
        dbEvent = ESApp.instance.daoSession.eventDao.load(eventId)

        if (dbEvent == null) {
            Timber.e("Event data not found")
            toast(R.string.ErrorUnableToLoadEvent)
            finish()
            return
        }

        startActivity(Intent(this, EventLoaderActivity::class.java).apply {
            putExtra("EventID", eventId)
            putExtra("ContextEventID", eventId)
            putExtra("ForceUpdate", isSchemaChanged)
            if(intent.hasExtra("OverrideTransition"))
                putExtra("OverrideTransition", intent.getStringExtra("OverrideTransition"))
        })
        finish()
    }

}
