/*
 * Shows the detail of either an event alert or a beacon message, forwarding both the "AlertID" and
 * "BeaconMessageID" extras to an EventAlertDetailFragment. Two lazily loaded properties read the
 * matching rows from the greenDAO session by those ids, so they must not be read before onCreate
 * stores the ids. The toolbar prefers the alert, showing its title and a formatted date-time
 * subtitle. Only when no alert row exists does it fall back to the beacon message title with no
 * subtitle.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.fragment.EventAlertDetailFragment
import com.telrerix.eventsential.greendao.Alert
import com.telrerix.eventsential.greendao.BeaconMessage
import java.text.DateFormat
import java.util.TimeZone

class EventAlertDetailActivity : BaseActivity() {

    /**
     * Both ids default to 0 when their extra is missing, and both are passed to the fragment
     * whichever one is set.
     */
    private var alertId: Long = 0
    private var beaconMessageId: Long = 0
    private var _alert: Alert? = null
    /**
     * Loads by primary key on first access and caches a found row; a null result is queried again
     * on every read.
     */
    private val alert: Alert?
        get() {
            if (_alert == null) {
                val dao = ESApp.getInstance().daoSession.alertDao
                _alert = dao.load(alertId)
            }
            return _alert
        }
    private var _beaconMessage: BeaconMessage? = null
    /**
     * Uses the same caching as alert, against beaconMessageDao; it is only read when the alert
     * lookup returns null.
     */
    private val beaconMessage: BeaconMessage?
        get() {
            if (_beaconMessage == null) {
                val dao = ESApp.getInstance().daoSession.beaconMessageDao
                _beaconMessage = dao.load(beaconMessageId)
            }
            return _beaconMessage
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)

        if (contextInvalid) {
            finish()
            return
        }

        alertId = intent.getLongExtra("AlertID", 0)
        beaconMessageId = intent.getLongExtra("BeaconMessageID", 0)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        val mActionBar = setUpActionBar(toolbar, brandingColor, false)

        val fragment = EventAlertDetailFragment()
        val arguments = Bundle()
        arguments.putLong("AlertID", alertId)
        arguments.putLong("BeaconMessageID", beaconMessageId)
        fragment.arguments = arguments
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentStub, fragment, "AlertDetailFragment")
            .commit()

        if (mActionBar != null) {
            // The first read of alert triggers the DAO load. The local copy below lets the
            // compiler smart-cast, which it cannot do on a property with a custom getter.
            if (alert != null) {
                val alert = alert
                if (alert != null) {
                    mActionBar.title = alert.title
                    // Formats a MEDIUM date with a SHORT time, rendered in the device's current
                    // default time zone and locale.
                    val df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                    df.timeZone = TimeZone.getDefault()
                    mActionBar.subtitle = df.format(alert.datestamp)
                }
            } else if (beaconMessage != null) {
                // The ?. is needed because the getter cannot be smart-cast. The subtitle is
                // cleared so that the beacon case shows only a title.
                mActionBar.title = beaconMessage?.title
                mActionBar.subtitle = null
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (contextInvalid) {
            finish()
            return
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

}
