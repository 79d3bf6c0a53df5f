/*
 * Checks for a valid context and a selected org, then shows the org's name in the toolbar and the
 * next-events fragment in the stub. The options menu comes from R.menu.old_events. Its profile
 * item opens the profile screen, or the log-in chooser when no one is logged in, scoped to the
 * selected org.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.databinding.ActivityFragmentstubBinding
import com.telrerix.eventsential.fragment.EngagefullyNextEventsFragment

/** The main screen of an organization without the full app (hasBologna false): its events. */
class OldEventsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val org = ESApp.getInstance().selectedOrg
        // Closes before any layout is set when the context is invalid or no org is selected.
        if (contextInvalid || org == null) {
            finish()
            return
        }
        val binding = ActivityFragmentstubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpStatusBar(brandingColor)
        setUpActionBar(binding.toolbar, brandingColor, false)?.apply {
            title = org.name
            // There is no up arrow, since this is the org's main screen.
            setDisplayHomeAsUpEnabled(false)
        }
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentStub, EngagefullyNextEventsFragment()).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.old_events, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.profile) return super.onOptionsItemSelected(item)
        // With no selected org the tap is consumed and nothing opens.
        val orgId = ESApp.getInstance().selectedOrg?.id ?: return true
        // No one logged in: the profile action leads to the log-in chooser.
        val screen = if (ESAccountManager.isLoggedIn(this)) ProfileActivity::class.java else AccountLoginChooserActivity::class.java
        startActivity(Intent(this, screen).putExtra("TenantID", orgId).putExtra("ContextTenantID", orgId))
        return true
    }
}
