/*
 * Displays one promotion. The intent's "id" long goes to an EngagefullyNextPromoDetailFragment,
 * and the toolbar title comes from a promo row looked up with that id. The lookup, run lazily in
 * the promo getter, also requires the row to belong to the selected organization, to have item
 * type "promotion" and to be active, so an id that fails any of these conditions leaves the title
 * untouched. onCreate must store itemId before the getter runs, and it records the screen width
 * before committing the fragment.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.fragment.EngagefullyNextPromoDetailFragment
import com.telrerix.eventsential.greendao.CustomListItem
import com.telrerix.eventsential.greendao.dao.CustomListItemDao
import com.telrerix.eventsential.util.Tools

class EngagefullyNextPromoDetailActivity : BaseActivity() {

    private var itemId: Long = 0
    /**
     * Public and mutable; it holds 1080 until onCreate replaces it with
     * Tools.getScreenWidth(this).
     */
    var screenWidthPx = 1080
    private var _promo: CustomListItem? = null
    /**
     * Builds one query whose where() ANDs four conditions, then calls unique(), which yields null
     * when nothing matches. A non-null row is cached in _promo, while a null result is queried
     * again on the next read.
     */
    private val promo: CustomListItem?
        get() {
            if (_promo == null) {
                val dao = ESApp.getInstance().daoSession.customListItemDao
                // Without a selected organization, the TenantId condition compares against 0L.
                _promo = dao.queryBuilder()
                    .where(
                        CustomListItemDao.Properties.Id.eq(itemId),
                        CustomListItemDao.Properties.TenantId.eq(
                            ESApp.getInstance().selectedOrg?.id ?: 0L
                        ),
                        CustomListItemDao.Properties.ItemType.eq("promotion"),
                        CustomListItemDao.Properties.IsActive.eq(true)
                    )
                    .unique()
            }
            return _promo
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

        // Set before the fragment transaction is built.
        screenWidthPx = Tools.getScreenWidth(this)

        val fragment = EngagefullyNextPromoDetailFragment()
        val arguments = Bundle()
        arguments.putLong("id", itemId)
        fragment.arguments = arguments
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentStub, fragment, null)
            .commit()

        if (mActionBar != null) {
            // The first read of promo happens here, after itemId has been set from the intent.
            val promo = promo
            if (promo != null) {
                mActionBar.title = promo.name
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
