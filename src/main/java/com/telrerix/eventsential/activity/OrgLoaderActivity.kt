/*
 * Shows a loading screen while an organization's details and, when needed, its content are
 * fetched, then opens the right screen for it. onCreate loads the tenant named by the intent's ID;
 * if its nav menu items already exist and no schema-change update is forced, it opens the org at
 * once, and otherwise it fades in a message and a spinner. onResume registers two broadcast
 * receivers and calls loadOrg, which either starts a fetch or marks the details as done. The
 * receivers set the two completion flags as their broadcasts arrive. openOrg acts only when both
 * flags are true, and only once.
 */
package com.telrerix.eventsential.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityOnboardingLoaderBinding
import com.telrerix.eventsential.greendao.Tenant
import com.telrerix.eventsential.greendao.dao.TenantDao
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemDao
import com.telrerix.eventsential.util.Analytics
import com.telrerix.eventsential.util.Extensions
import com.telrerix.eventsential.util.ProductBranding
import com.telrerix.eventsential.util.Tools
import timber.log.Timber

class OrgLoaderActivity : BaseActivity() {
    private lateinit var binding: ActivityOnboardingLoaderBinding

    private lateinit var org: Tenant

    /**
     * Org details loading flags
     */
    private var hasStartedLoading = false
    /**
     * Set when nav menu items for this tenant exist or a successful details broadcast arrives;
     * openOrg needs it together with hasFinishedLoadingOrgContent.
     */
    private var hasFinishedLoadingOrgDetails = false

    /**
     * Org content loading flag
     */
    private var hasFinishedLoadingOrgContent = true

    /**
     * Both receivers, onCreate and loadOrg can all reach openOrg, so this keeps the next activity
     * from being started twice.
     */
    private var hasStartedOpeningOrg = false

    /**
     * When true, the already-downloaded shortcut in onCreate is skipped, and loadOrg always
     * refetches and waits for the content broadcast.
     */
    private var isSchemaChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingLoaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpStatusBar(ContextCompat.getColor(this, R.color.MaterialBackgroundColor))

        // A missing extra reads as 0, and if no tenant has that ID the null check below ends the
        // activity.
        val orgId = intent.getLongExtra("TenantID", 0)
        val loadedOrg = ESApp.getInstance().daoSession.tenantDao.load(orgId)
        if (loadedOrg == null) {
            Timber.e("Org data not found for org ID $orgId")
            Extensions.toast(this, R.string.ErrorUnableToLoadOrg)
            // Returning here keeps the rest of onCreate from reading the lateinit org, which was
            // never assigned.
            finish()
            return
        }
        org = loadedOrg
        isSchemaChanged = intent.getBooleanExtra("SchemaChangeForceUpdate", false)

        // The receivers are created here but registered only in onResume.
        orgDetailsLoadedReceiver = OrgDetailsLoadCompletedReceiver()
        orgContentLoadedReceiver = OrgContentLoadCompletedReceiver()

        if (! isSchemaChanged) {
            val navMenuItemCount =
                ESApp.getInstance().daoSession.tenantNavMenuItemDao.queryBuilder()
                    .where(TenantNavMenuItemDao.Properties.TenantId.eq(org.id)).count()
            // Any nav menu item rows for this tenant count as a finished download, so both flags
            // are set and the animations are skipped.
            if (navMenuItemCount > 0) {
                //The org's already downloaded
                Timber.d("Organization is already downloaded; proceeding.")

                hasFinishedLoadingOrgDetails = true
                hasFinishedLoadingOrgContent = true

                openOrg()
                return
            }
        }

        val messageFade = ObjectAnimator.ofFloat(binding.message, View.ALPHA, 0f, 1f)
        messageFade.interpolator = FastOutSlowInInterpolator()
        messageFade.duration = 500
        val spinnerFade = ObjectAnimator.ofFloat(binding.spinner, View.ALPHA, 0f, 1f)
        spinnerFade.interpolator = FastOutSlowInInterpolator()
        spinnerFade.duration = 500

        val animSet = AnimatorSet()
        animSet.play(messageFade)
        // The message fades over the first 500 ms and the spinner starts at 500 ms, so they appear
        // one after the other.
        animSet.play(spinnerFade).after(500)
        animSet.start()

        binding.spinner.indeterminateTintList = ColorStateList.valueOf(ProductBranding.getProductBrandingColor(this))

        if (savedInstanceState != null) {
            // A fetch that was running before recreation is marked as started again, so
            // onSaveInstanceState keeps reporting it.
            if (savedInstanceState.getBoolean("Loading", false)) {
                hasStartedLoading = true
                binding.spinner.isIndeterminate = true
            } else if (savedInstanceState.getBoolean("LoadingFinished", false)) {
                openOrg()
            }
        }
    }

    private lateinit var orgDetailsLoadedReceiver: OrgDetailsLoadCompletedReceiver
    private lateinit var orgContentLoadedReceiver: OrgContentLoadCompletedReceiver

    override fun onResume() {
        super.onResume()

        // Receivers live only between onResume and onPause, so broadcasts sent while paused are
        // missed; calling loadOrg on every resume checks the database again to make up for that.
        registerReceiver(orgDetailsLoadedReceiver, IntentFilter("RD_Palermo_OrgLoaded"), Tools.generateReceiverFlags())
        registerReceiver(orgContentLoadedReceiver, IntentFilter("RD_Palermo_UpdateStreamUpdated"), Tools.generateReceiverFlags())

        loadOrg()
    }

    override fun onPause() {
        // A failure to unregister is logged instead of being thrown out of onPause.
        try {
            unregisterReceiver(orgDetailsLoadedReceiver)
            unregisterReceiver(orgContentLoadedReceiver)
        } catch (ex: Exception) {
            Timber.e(ex, "Exception caught while attempting to unregister receiver")
        }
        super.onPause()
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        // At most one key is written: Loading while details are still being fetched, or
        // LoadingFinished once they are done.
        if (hasStartedLoading && !hasFinishedLoadingOrgDetails) out.putBoolean("Loading", true) else if (hasFinishedLoadingOrgDetails) out.putBoolean("LoadingFinished", true)
    }

    private fun loadOrg() {
        // On a forced update the details flag is not set here, so openOrg waits for both
        // broadcasts. The fetch is requested again on every resume.
        if (isSchemaChanged) {
            hasFinishedLoadingOrgContent = false
            ESApp.getInstance().fetchOrganizationDetails(org.id, null)
            binding.message.text = getString(R.string.EventLoaderIsForced)
        } else {
            // Content counts as done only when hasBologna is not true and previewCode is null or
            // blank. For example, hasBologna null with previewCode "" gives true, while hasBologna
            // true gives false and waits for the content broadcast.
            hasFinishedLoadingOrgContent = org.hasBologna != true && org.previewCode.isNullOrBlank()

            if (ESApp.getInstance().daoSession.tenantNavMenuItemDao.queryBuilder()
                    .where(TenantNavMenuItemDao.Properties.TenantId.eq(org.id)).count() > 0
            ) {
                hasFinishedLoadingOrgDetails = true

                if (hasFinishedLoadingOrgContent) {
                    openOrg()
                }
            } else {
                // Recorded so onSaveInstanceState can tell an in-flight fetch from one that never
                // started.
                hasStartedLoading = true

                ESApp.getInstance().fetchOrganizationDetails(org.id, null)
            }
        }
    }

    private fun openOrg() {
        if (hasStartedOpeningOrg)
            return
        if (hasFinishedLoadingOrgDetails && hasFinishedLoadingOrgContent) {
            Timber.i("Attempting to open the org")
            hasStartedOpeningOrg = true
            // The tenant is queried again instead of using org, so values written by the fetch are
            // picked up.
            val selectedTenant = ESApp.getInstance().daoSession.tenantDao.queryBuilder().where(TenantDao.Properties.Id.eq(org.id)).unique()
            val selectedTenantData = ESApp.getInstance().daoSession.selectedTenantDao.load(org.id)
            // Widget onboarding is shown when there is no selected-tenant row or its flag is null
            // or false. Only a flag of true leads on, to EngagefullyNextMainActivity if hasBologna
            // is true and to OldEventsActivity otherwise.
            val goToClass = if (selectedTenantData?.hasShownWidgetOnboarding == null) {
                OrgWidgetOnboardingActivity::class.java
            } else if (selectedTenantData.hasShownWidgetOnboarding == true) {
                if (selectedTenant.hasBologna == true)
                    EngagefullyNextMainActivity::class.java
                else
                    OldEventsActivity::class.java
            } else {
                OrgWidgetOnboardingActivity::class.java
            }
            // The selected org is stored on the app before the next activity starts.
            ESApp.getInstance().selectedOrg = selectedTenant
            Analytics.logEvent_organization_selected(selectedTenant)
            Analytics.logEvent_organization_entered(selectedTenant)
            val goToIntent = Intent(this, goToClass)
            goToIntent.putExtra("TenantID", org.id)
            goToIntent.putExtra("ContextTenantID", org.id)
            goToIntent.putExtra("JustDownloaded", true)
            // The deep-link href and transition extras are passed on only if the launching intent
            // carried them.
            if (intent.hasExtra("SelectedItemHref"))
                goToIntent.putExtra("SelectedItemHref", intent.getStringExtra("SelectedItemHref"))
            if (intent.hasExtra("OverrideTransition"))
                goToIntent.putExtra("OverrideTransition", intent.getStringExtra("OverrideTransition"))
            startActivity(goToIntent)
            // finishAffinity also closes the activities below this one in the task, so Back does
            // not lead back to the loader.
            finishAffinity()
        }
    }

    /**
     * Broadcasts for other tenants are ignored. On failure only a toast is shown and the details
     * flag stays false, so the loader waits until a later resume runs loadOrg again.
     */
    inner class OrgDetailsLoadCompletedReceiver : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            val orgId = i.getLongExtra("TenantID", 0)
            if (orgId != org.id)
                return

            Timber.i("Org details download completed (success = ${i.getBooleanExtra("Success", false)})")

            if (i.getBooleanExtra("Success", false)) {
                hasFinishedLoadingOrgDetails = true

                if (hasFinishedLoadingOrgContent) {
                    Timber.i("Org content is already downloaded or doesn't need to be downloaded; opening org.")
                    openOrg()
                } else {
                    Timber.i("Org content has not finished downloading; waiting.")
                }
            } else {
                Extensions.toast(this@OrgLoaderActivity, R.string.ErrorUnableToLoadOrg, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * The content flag is set whatever the Success extra says; that value is only logged.
     */
    inner class OrgContentLoadCompletedReceiver : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            val orgId = i.getLongExtra("TenantID", 0)
            if (orgId != org.id)
                return

            Timber.i("Org content download completed (success = ${i.getBooleanExtra("Success", false)})")

            hasFinishedLoadingOrgContent = true

            if (hasFinishedLoadingOrgDetails) {
                Timber.i("Org details are already downloaded; opening org.")
                openOrg()
            }
        }
    }
}
