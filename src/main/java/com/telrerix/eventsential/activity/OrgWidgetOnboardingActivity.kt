package com.telrerix.eventsential.activity

import android.content.Intent
import android.os.Bundle
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.databinding.ActivityOrgWidgetOnboardingBinding
import com.telrerix.eventsential.greendao.SelectedTenant
import java.util.Date

/**
 * Shown once per organization, before its main screen: it tells of the home-screen widget, records
 * that it was shown, and goes on to the organization's main screen with the same extras.
 */
class OrgWidgetOnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val org = ESApp.getInstance().selectedOrg
        if (contextInvalid || org == null) {
            finish()
            return
        }
        val binding = ActivityOrgWidgetOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpStatusBar(brandingColor)
        binding.next.setBackgroundColor(brandingColor)
        binding.next.setOnClickListener {
            val dao = ESApp.getInstance().daoSession.selectedTenantDao
            val selection = dao.load(org.id) ?: SelectedTenant(org.id, true, Date(), true, false)
            selection.hasShownWidgetOnboarding = true
            dao.insertOrReplace(selection)
            val next = if (org.hasBologna == true) EngagefullyNextMainActivity::class.java else OldEventsActivity::class.java
            startActivity(Intent(this, next).putExtras(intent))
            finish()
        }
    }
}
