/*
 * Lets the user pick organization identities linked to one identity source and remove them through
 * the account manager. onCreate loads the source named by the "SourceID" extra from the local
 * database. loadIdentities then queries the active identities of that source's tenant and builds
 * one checkbox row per identity, in two groups: those linked by authentication and those found by
 * email lookup. Checking or unchecking a row edits the shared selectedIds set, which also decides
 * whether the submit button is enabled. Submit passes that set to unlinkIdentities, which runs the
 * removal on an IO coroutine and closes the screen when it succeeds.
 */
package com.telrerix.eventsential.activity

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.databinding.ActivityOrgIdentityUnlinkBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.greendao.IdentitySource
import com.telrerix.eventsential.greendao.dao.OrgExternalIdentityDao
import com.telrerix.eventsential.util.Extensions
import com.telrerix.eventsential.util.ProductBranding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class OrgIdentitiesUnlinkActivity : BaseActivity() {
    private lateinit var binding: ActivityOrgIdentityUnlinkBinding
    /**
     * Defaults to 0 when the intent carries no "SourceID" extra; the database load in onCreate
     * then decides whether the screen can go on.
     */
    private var sourceId: Long = 0
    /**
     * Null until onCreate loads it; each later method checks it before use, and the !! calls rely
     * on that check.
     */
    private var source: IdentitySource? = null
    /**
     * Holds the identity ids chosen in either group; rows from both containers add to and remove
     * from this one set, so one submit unlinks them together, and a repeated check keeps a single
     * entry.
     */
    private val selectedIds = HashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrgIdentityUnlinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up the toolbar.
        setUpActionBar(findViewById<Toolbar>(R.id.toolbar), ProductBranding.getProductBrandingColor(this), false)

        // Ensure we were provided a source ID:
        sourceId = this.intent.getLongExtra("SourceID", 0)
        // A missing row, including the default id 0, leaves source null and closes the screen
        // after a toast, before the submit listener or the identity queries are set up.
        source = ESApp.getInstance().daoSession.identitySourceDao.load(sourceId)
        if (source == null) {
            Timber.e("Failed to locate source ID $sourceId!")
            Extensions.toast(this, R.string.ProfileEditAccountUnlinkInvalidConfig)
            finish()
            return
        }

        // Gives the submit button a system red tint.
        ViewCompat.setBackgroundTintList(binding.submit, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.SystemRed)))
        // The keyboard is hidden before the loading dialog appears, then the current selection is
        // sent for removal.
        binding.submit.setOnClickListener { view: View ->
            Extensions.hideKeyboard(view)
            unlinkIdentities()
        }

        loadIdentities()
    }

    private fun loadIdentities() {
        // Same guard as in onCreate, so this method never queries with a null source.
        if (source == null) {
            Extensions.toast(this, R.string.ProfileEditAccountUnlinkInvalidConfig)
            finish()
            return
        }

        // Clearing both containers first lets the method rebuild the rows without duplicating them
        // if it is called again.
        binding.authContainer.removeAllViews()
        binding.emailsContainer.removeAllViews()

        // Matches the same tenant, active rows only and LinkMethod "Authentication"; the second
        // query differs only in asking for "EmailLookup", so identities with any other link method
        // appear in neither list.
        val authIdentities = ESApp.getInstance().daoSession.orgExternalIdentityDao
            .queryBuilder()
            .where(
                OrgExternalIdentityDao.Properties.TenantId.eq(source!!.tenantId),
                OrgExternalIdentityDao.Properties.IsActive.eq(true),
                OrgExternalIdentityDao.Properties.LinkMethod.eq("Authentication")
            )
            .list()
        Timber.d("Auth identities found: ${authIdentities.size}")

        val emailIdentities = ESApp.getInstance().daoSession.orgExternalIdentityDao
            .queryBuilder()
            .where(
                OrgExternalIdentityDao.Properties.TenantId.eq(source!!.tenantId),
                OrgExternalIdentityDao.Properties.IsActive.eq(true),
                OrgExternalIdentityDao.Properties.LinkMethod.eq("EmailLookup")
            )
            .list()
        Timber.d("Email identities found: ${emailIdentities.size}")

        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding.authContainer.removeAllViews()
        // An empty group hides both its container and its help text, so only groups that have rows
        // are shown.
        if (authIdentities.isNotEmpty()) {
            Extensions.show(binding.authContainer)
            Extensions.show(binding.authHelpText)

            for (i in authIdentities) {
                // Inflated with attachToRoot false so the row takes its layout params from the
                // container but is added explicitly at the end of the loop.
                val checkableContainer = inflater.inflate(R.layout.listitem_checkable, binding.authContainer, false) as FrameLayout
                val checkBox: CheckBox = checkableContainer.findViewById(R.id.checkBox)
                checkBox.text = i.emailAddress
                // The tag carries the identity id so the shared listener can tell which row
                // changed; the listener ignores a tag that does not cast to String.
                checkBox.tag = i.id
                // Every row's box has the same id, so their saved states would overwrite each other.
                checkBox.isSaveEnabled = false
                // Submit is enabled exactly while at least one row in either group is checked; for
                // example, checking two rows and unchecking one leaves it enabled.
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    val id = buttonView.tag as? String ?: return@setOnCheckedChangeListener
                    if (isChecked) {
                        selectedIds.add(id)
                    } else {
                        selectedIds.remove(id)
                    }

                    // Update the button enabled state:
                    binding.submit.isEnabled = selectedIds.isNotEmpty()
                }
                binding.authContainer.addView(checkableContainer)
            }
        }
        else {
            Extensions.hide(binding.authContainer)
            Extensions.hide(binding.authHelpText)
        }

        binding.emailsContainer.removeAllViews()
        if (emailIdentities.isNotEmpty()) {
            Extensions.show(binding.emailsContainer)
            Extensions.show(binding.emailsHelpText)

            // Built the same way as the authentication rows and writing to the same selectedIds
            // set.
            for (i in emailIdentities) {
                val checkableContainer = inflater.inflate(R.layout.listitem_checkable, binding.emailsContainer, false) as FrameLayout
                val checkBox: CheckBox = checkableContainer.findViewById(R.id.checkBox)
                checkBox.text = i.emailAddress
                checkBox.tag = i.id
                // Every row's box has the same id, so their saved states would overwrite each other.
                checkBox.isSaveEnabled = false
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    val id = buttonView.tag as? String ?: return@setOnCheckedChangeListener
                    if (isChecked) {
                        selectedIds.add(id)
                    } else {
                        selectedIds.remove(id)
                    }

                    // Update the button enabled state:
                    binding.submit.isEnabled = selectedIds.isNotEmpty()
                }
                binding.emailsContainer.addView(checkableContainer)
            }
        }
        else {
            Extensions.hide(binding.emailsContainer)
            Extensions.hide(binding.emailsHelpText)
        }
    }

    private fun unlinkIdentities() {
        // Stops before the dialog is shown, so no coroutine starts without a source.
        if (source == null) {
            Extensions.toast(this, R.string.ProfileEditAccountLinkInvalidConfig)
            return
        }

        Timber.d("Attempting to unlink ${selectedIds.size} identities...")
        val msg = getString (R.string.ProfileEditAccountUnlinking)
        // The dialog is shown under a fixed tag so the coroutine can find it again by that tag to
        // dismiss it.
        LoadingDialogFragment
                .newInstance(msg)
                .show(supportFragmentManager, "LoadingDialogFragment")
        // The removal runs off the main thread. The dialog and toasts are handled back on Main in
        // withContext, unless the activity was destroyed meanwhile.
        CoroutineScope(Dispatchers.IO).launch {
            // selectedIds is copied to a list when the coroutine runs; the result's success flag
            // and statusCode decide the branch below.
            val result = ESAccountManager.removeOrganizationIdentities(this@OrgIdentitiesUnlinkActivity, source!!.tenantId, selectedIds.toList())

            withContext(Dispatchers.Main) {
                if (isDestroyed) return@withContext
                (supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as? LoadingDialogFragment)?.dismissAllowingStateLoss()

                // On success the screen closes; on failure it stays open with the checked rows
                // intact so the user can submit again.
                if (result.success) {
                    Timber.v ("Unlinked identities successfully")
                    Extensions.toast(this@OrgIdentitiesUnlinkActivity, R.string.ProfileEditAccountUnlinkSuccessful)
                    finish()
                } else {
                    Timber.e("Failed to unlink identities: ${result.statusCode}")
                    val msg = getString(R.string.ProfileEditAccountUnlinkFailed)
                    Extensions.toast(this@OrgIdentitiesUnlinkActivity, msg)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the screen; any other item goes to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
