/*
 * Shows one custom list item. A numeric "id" extra is handed to a CustomContentDetailFragment
 * placed in the fragment stub, and the item's name, loaded lazily from the greenDAO session,
 * becomes the toolbar title. itemId must be set in onCreate before the item property is first
 * read, because the getter queries with whatever itemId holds at that moment. The contextInvalid
 * check runs again on resume, and the home button finishes the activity.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.fragment.CustomContentDetailFragment
import com.telrerix.eventsential.greendao.CustomListItem

class CustomListDetailActivity : BaseActivity() {

    /**
     * Defaults to 0, which is also what getLongExtra returns when the "id" extra is absent.
     */
    private var itemId: Long = 0
    private var _item: CustomListItem? = null
    /**
     * Loads from customListItemDao by primary key on first access and caches the row in _item. A
     * missing row yields null, and since null is not cached, every later read queries again.
     */
    private val item: CustomListItem?
        get() {
            if (_item == null) {
                val dao = ESApp.getInstance().daoSession.customListItemDao
                _item = dao.load(itemId)
            }
            return _item
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)

        if (contextInvalid) {
            finish()
            return
        }

        itemId = intent.getLongExtra("id", 0)

        val mActionBar = setUpActionBar(
            findViewById<Toolbar>(R.id.toolbar),
            brandingColor,
            false
        )

        val fragment = CustomContentDetailFragment()
        val arguments = Bundle()
        arguments.putLong("id", itemId)
        fragment.arguments = arguments
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentStub, fragment, "CustomListDetailFragment")
            .commit()

        if (mActionBar != null) {
            // Copying the property into a local lets the null check smart-cast; the getter's DAO
            // load happens here, after itemId has been set.
            val item = item
            if (item != null) {
                mActionBar.title = item.name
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
