/*
 * Shows a DashboardWidgetInfoFragment, committed into the fragment stub with the tag
 * "WidgetInfoFragment" and no arguments. The toolbar title comes from the "Name" extra when that
 * extra is not blank. contextInvalid finishes the activity on create and on resume, and the home
 * button finishes it.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.telrerix.eventsential.R
import com.telrerix.eventsential.fragment.DashboardWidgetInfoFragment

class DashboardWidgetInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)
        // Returning right after finish() keeps the rest of onCreate from reading intent data or
        // touching the fragment manager.
        if (contextInvalid) {
            finish()
            return
        }
        val title = intent.getStringExtra("Name")
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val mActionBar = setUpActionBar(toolbar, brandingColor, false)

        if (mActionBar != null) {
            if (!title.isNullOrBlank()) {
                mActionBar.title = title
            }
        }

        val fragment: Fragment = DashboardWidgetInfoFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentStub, fragment, "WidgetInfoFragment").commit()
    }

    override fun onResume() {
        super.onResume()
        if (contextInvalid) {
            finish()
            return
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for the home button, marking it consumed; every other item goes to the
        // base class.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
