package com.telrerix.eventsential.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityFragmentstubBinding
import com.telrerix.eventsential.fragment.EngagefullyNextEventsFragment
import com.telrerix.eventsential.util.Extensions.hide

/**
 * The main screen of an org without the tabbed home ("hasBologna" false): its events, under the
 * org's name. Opened by OrgLoaderActivity with "TenantID" and "ContextTenantID".
 */
class OldEventsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val org = ESApp.getInstance().selectedOrg
        if (contextInvalid || org == null) {
            finish()
            return
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(ActivityFragmentstubBinding.inflate(layoutInflater).root)
        // The fragment draws its own header.
        findViewById<Toolbar>(R.id.toolbar)?.hide()
        setUpStatusBar(brandingColor)

        if (savedInstanceState == null) {
            val fragment = EngagefullyNextEventsFragment()
            fragment.arguments = Bundle().apply {
                putString("Name", org.name)
                putBoolean("ShowBackArrow", false)
            }
            supportFragmentManager.beginTransaction().replace(R.id.fragmentStub, fragment, null).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        if (contextInvalid) finish()
    }
}
