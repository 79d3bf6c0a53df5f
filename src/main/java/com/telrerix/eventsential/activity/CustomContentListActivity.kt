/*
 * Hosts a CustomContentListFragment in the shared fragment-stub layout. It passes the intent's
 * "id" string to the fragment as its "id" argument and shows the intent's "Name" in the toolbar.
 * Both onCreate and onResume close the screen when the inherited contextInvalid flag is set, and
 * the home button finishes it.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.R
import com.telrerix.eventsential.fragment.CustomContentListFragment

class CustomContentListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)

        // The layout is already set at this point, and returning here skips all toolbar and
        // fragment setup below.
        if (contextInvalid) {
            finish()
            return
        }

        // Here "id" is read as a string (a table name), not a numeric row id; it may be null and
        // is forwarded unchanged.
        val tableName = intent.getStringExtra("id")
        val title = intent.getStringExtra("Name")

        val mActionBar = setUpActionBar(
            findViewById<Toolbar>(R.id.toolbar),
            brandingColor,
            false
        )

        val fragment = CustomContentListFragment()
        val arguments = Bundle()
        arguments.putString("id", tableName)
        fragment.arguments = arguments
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentStub, fragment, "CustomListDetailFragment")
            .commit()

        if (mActionBar != null) {
            // A null, empty or blank "Name" keeps whatever title setUpActionBar left in place.
            if (!title.isNullOrBlank()) {
                mActionBar.title = title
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

    override fun onPause() {
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

}
