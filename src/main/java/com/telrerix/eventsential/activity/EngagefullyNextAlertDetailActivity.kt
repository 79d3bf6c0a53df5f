/*
 * Shows a single tenant alert by forwarding the intent's "AlertID" long to an
 * EngagefullyNextAlertDetailFragment, which is committed into the fragment stub without a tag. The
 * toolbar is styled with the branding color, but its title is not set here. The lazily loaded
 * alert property reads tenantAlertDao by alertId, so it depends on onCreate having stored alertId
 * first.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.fragment.EngagefullyNextAlertDetailFragment
import com.telrerix.eventsential.greendao.TenantAlert

class EngagefullyNextAlertDetailActivity : BaseActivity() {

    /**
     * Becomes 0 when the "AlertID" extra is absent, and that 0 is then passed on to the fragment.
     */
    private var alertId: Long = 0
    private var _alert: TenantAlert? = null
    /**
     * Loads by primary key once and caches a non-null result in _alert; a null result is retried
     * on the next read.
     */
    private val alert: TenantAlert?
        get() {
            if (_alert == null) {
                val dao = ESApp.getInstance().daoSession.tenantAlertDao
                _alert = dao.load(alertId)
            }
            return _alert
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)

        if (contextInvalid) {
            finish()
            return
        }

        alertId = intent.getLongExtra("AlertID", 0)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // The returned action bar is discarded, so the title stays as setUpActionBar leaves it.
        setUpActionBar(toolbar, brandingColor, false)

        val fragment = EngagefullyNextAlertDetailFragment()
        val arguments = Bundle()
        arguments.putLong("AlertID", alertId)
        fragment.arguments = arguments
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentStub, fragment, null)
            .commit()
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
