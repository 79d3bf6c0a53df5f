/*
 * Closes at once when the org context is invalid or no org is selected, since createTab relies on
 * a selected org. Otherwise the tab bar drives showTab, which keeps one fragment per tab under the
 * tag "tab" plus the item ID. Only the visible tab is resumed. Other screens can switch tabs, set
 * badges or rebuild the menu tab through the public methods. selectNavigationItem and
 * setTabBarBadge ignore items that are missing or hidden in the tab bar.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityEngagefullynextMainBinding
import com.telrerix.eventsential.fragment.EngagefullyNextAlertsFragment
import com.telrerix.eventsential.fragment.EngagefullyNextEventsFragment
import com.telrerix.eventsential.fragment.EngagefullyNextHomeFragment
import com.telrerix.eventsential.fragment.EngagefullyNextMenuGridFragment
import com.telrerix.eventsential.fragment.EngagefullyNextMenuListFragment
import com.telrerix.eventsential.fragment.EngagefullyNextMyAccountFragment
import com.telrerix.eventsential.util.SettingsManager
import com.telrerix.eventsential.util.Tools

/**
 * The org's main screen: tabs for Home, the menu, events, announcements and the account. Each
 * tab's fragment is kept while the others show. "SelectedItemHref" is opened from the menu once it
 * is built; "InResponseToAlertId" opens that announcement.
 */
class EngagefullyNextMainActivity : BaseActivity() {
    private lateinit var binding: ActivityEngagefullynextMainBinding

    /** An href for the menu to open once it has loaded. */
    var autoSelectMenuItem: String? = null

    val screenWidthPx: Int get() = Tools.getScreenWidth(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (contextInvalid || ESApp.getInstance().selectedOrg == null) {
            finish()
            return
        }
        binding = ActivityEngagefullynextMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpStatusBar(brandingColor)

        autoSelectMenuItem = intent.getStringExtra("SelectedItemHref")
        binding.tabBar.setOnItemSelectedListener { showTab(it.itemId); true }
        // Only on a first create: setting selectedItemId fires the listener and so builds the
        // first tab. After recreation, the fragment manager already holds the restored tab
        // fragments.
        if (savedInstanceState == null) {
            // The menu is built at once when an item is to be opened from it.
            binding.tabBar.selectedItemId = if (autoSelectMenuItem != null) R.id.menu else R.id.homeTab
        }
        val alertId = intent.getLongExtra("InResponseToAlertId", 0)
        if (alertId > 0) {
            startActivity(Intent(this, EngagefullyNextAlertDetailActivity::class.java).putExtra("AlertID", alertId))
        }
    }

    private fun createTab(itemId: Int): Fragment {
        val org = ESApp.getInstance().selectedOrg!!
        // Only the events and alerts tabs read this name; for any other item it holds the alerts
        // string and is ignored.
        val name = getString(if (itemId == R.id.events) R.string.EngagefullyNextTabEvents else R.string.EngagefullyNextTabAlerts)
        return when (itemId) {
            // The per-org setting chooses the list or the grid menu; switchMenuStyle swaps between
            // them later.
            R.id.menu -> if (SettingsManager.getEngagefullyNextMenuListStyle(this, org.id)) EngagefullyNextMenuListFragment()
                         else EngagefullyNextMenuGridFragment()
            R.id.events -> EngagefullyNextEventsFragment().apply { arguments = Bundle().apply { putString("Name", name) } }
            R.id.alerts -> EngagefullyNextAlertsFragment().apply { arguments = Bundle().apply { putString("Name", name) } }
            R.id.account -> EngagefullyNextMyAccountFragment()
            else -> EngagefullyNextHomeFragment()
        }
    }

    /**
     * Every fragment but the target is hidden and capped at STARTED. The target is shown and
     * allowed to reach RESUMED, or it is created and added when no fragment has its tag yet. An
     * unknown item ID gets the home fragment from createTab, under its own tag.
     */
    private fun showTab(itemId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.tag != "tab$itemId") transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
        val existing = supportFragmentManager.findFragmentByTag("tab$itemId")
        if (existing != null) transaction.show(existing).setMaxLifecycle(existing, Lifecycle.State.RESUMED)
        else transaction.add(R.id.content, createTab(itemId), "tab$itemId")
        // commitNow applies the change before returning, so a later findFragmentByTag sees the tab
        // just added.
        transaction.commitNow()
    }

    fun canSelectNavigationitem(itemId: Int): Boolean = binding.tabBar.menu.findItem(itemId)?.isVisible == true

    fun selectNavigationItem(itemId: Int) {
        if (canSelectNavigationitem(itemId)) binding.tabBar.selectedItemId = itemId
    }

    fun setTabBarBadge(itemId: Int, show: Boolean, count: Int) {
        if (!canSelectNavigationitem(itemId)) return
        // When show is true the badge number is set to count; otherwise any badge is removed and
        // count is unused.
        if (show) binding.tabBar.getOrCreateBadge(itemId).number = count else binding.tabBar.removeBadge(itemId)
    }

    /** Shows the menu tab as a list or as a grid. */
    fun switchMenuStyle(listStyle: Boolean) {
        // This is the same tag showTab uses, so later selections of the menu tab find the new
        // fragment; the old one is removed in the same transaction.
        val tag = "tab${R.id.menu}"
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(tag)?.let { transaction.remove(it) }
        transaction.add(R.id.content, if (listStyle) EngagefullyNextMenuListFragment() else EngagefullyNextMenuGridFragment(), tag)
        transaction.commitNow()
    }
}
