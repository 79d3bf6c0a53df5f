/*
 * Shows the alerts list edge to edge. The window draws behind the system bars, the layout's own
 * toolbar is hidden, and an EngagefullyNextAlertsFragment receives the "Name" extra plus
 * ShowBackArrow = true. No action bar is configured by this class. contextInvalid is checked only
 * in onResume, which finishes the activity when the flag is set.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityFragmentstubBinding
import com.telrerix.eventsential.fragment.EngagefullyNextAlertsFragment
import com.telrerix.eventsential.util.Extensions.hide

class EngagefullyNextAlertListActivity : BaseActivity() {

    private lateinit var binding: ActivityFragmentstubBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // adjust content to fit screen when showing navigation bar
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // View binding inflates the fragment-stub layout; setContentView must run before
        // findViewById can locate the toolbar inside it.
        binding = ActivityFragmentstubBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The ?. call does nothing if no toolbar with this id is found.
        findViewById<Toolbar>(R.id.toolbar)?.hide()

        val title = intent.getStringExtra("Name")

        val fragment = EngagefullyNextAlertsFragment()
        val arguments = Bundle()
        arguments.putString("Name", title)
        // Always true from this screen, sent alongside the "Name" string, which may be null.
        arguments.putBoolean("ShowBackArrow", true)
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
