/*
 * Chooses where the app starts from stored data. An active selection whose tenant still exists
 * goes straight to OrgLoaderActivity, and this screen closes at once. Otherwise a receiver is
 * registered for the org catalog broadcast and the fetch is started. Whatever the result, the
 * receiver then moves on to OrgAddActivity.
 */
package com.telrerix.eventsential.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityOnboardingLoaderBinding
import com.telrerix.eventsential.greendao.dao.SelectedTenantDao
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Tools

/**
 * The launcher. It opens the user's selected organization, or, when there is none, gets the list
 * of organizations and opens the screen to add one.
 */
class AppLoaderActivity : BaseActivity() {
    private var catalogReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityOnboardingLoaderBinding.inflate(layoutInflater).root)
        setUpStatusBar(ContextCompat.getColor(this, R.color.MaterialBackgroundColor))

        val session = ESApp.getInstance().daoSession
        // Active selections are sorted newest UpdatedOn first, and the first whose tenant row
        // still loads wins. A selection pointing to a deleted tenant is skipped, and if none
        // remains the catalog path below runs.
        val selected = session.selectedTenantDao.queryBuilder().where(SelectedTenantDao.Properties.IsActive.eq(true))
                .orderDesc(SelectedTenantDao.Properties.UpdatedOn).list()
                .firstOrNull { session.tenantDao.load(it.tenantId) != null }
        if (selected != null) {
            startActivity(Intent(this, OrgLoaderActivity::class.java).putExtra("TenantID", selected.tenantId))
            finish()
            return
        }

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A failed fetch only adds the no-connection toast; the add-org screen opens
                // either way.
                if (!intent.getBooleanExtra("Success", false)) toast(R.string.ErrorNoConnection)
                startActivity(Intent(this@AppLoaderActivity, OrgAddActivity::class.java))
                finish()
            }
        }
        // Kept so onDestroy can unregister it. It stays null when the early return above was
        // taken, and then nothing is unregistered.
        catalogReceiver = receiver
        // Registered before fetchOrganizationCatalog is called, so a result broadcast that arrives
        // quickly is not missed.
        registerReceiver(receiver, IntentFilter("RD_Palermo_OrgCatalogUpdated"), Tools.generateReceiverFlags())
        ESApp.getInstance().fetchOrganizationCatalog(this, null)
    }

    override fun onDestroy() {
        catalogReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }
}
