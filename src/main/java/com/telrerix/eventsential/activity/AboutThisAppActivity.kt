/*
 * Hosts AboutThisAppFragment inside the shared fragment-stub layout. It titles the toolbar from
 * the optional "Name" extra and passes the optional "ProductFlavor" extra on to the fragment as an
 * argument. The activity finishes itself whenever contextInvalid is true, at creation or on
 * resume, and the toolbar's home button also closes it.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.telrerix.eventsential.R
import com.telrerix.eventsential.fragment.AboutThisAppFragment

/**
 * Activity to display information about this application.
 */
class AboutThisAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)

        // The layout is already set by this point, so an invalid context still inflates it before
        // finishing; the return keeps the fragment from being added.
        if (contextInvalid) {
            finish()
            return
        }

        val activityName = intent.getStringExtra("Name")
        val actionBar = setUpActionBar(findViewById<Toolbar>(R.id.toolbar), brandingColor, false)

        // A missing or blank name leaves the title that setUpActionBar gave the bar.
        if (activityName != null && !activityName.isBlank()) {
            actionBar?.title = activityName
        }

        val fragment = AboutThisAppFragment()
        val bundle = Bundle()

        val productFlavor = intent.getStringExtra("ProductFlavor")
        if (productFlavor != null) {
            bundle.putString("ProductFlavor", productFlavor)
        }

        // The bundle is attached even when it is empty, so the fragment always receives non-null
        // arguments.
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentStub, fragment, "AboutThisAppFragment")
            .commit()
    }

    override fun onResume() {
        super.onResume()

        // Repeats the creation check each time the activity comes back to the foreground.
        if (contextInvalid) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
