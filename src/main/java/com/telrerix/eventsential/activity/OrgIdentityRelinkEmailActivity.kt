/*
 * Lets the user re-link an organization's inactive email-lookup identities that match one of their
 * verified email addresses. onCreate loads the IdentitySource named by the SourceID extra.
 * setUpView then queries that source's inactive identities, keeps those matching a verified
 * account address and shows one checkbox per match. Checking boxes fills selectedIds and enables
 * submit, which sends those ids to ESAccountManager on a background coroutine. The auth button
 * instead hands off to OrgIdentityAuthActivity. A missing source or an empty match shows an
 * invalid-configuration toast and closes the screen.
 */
package com.telrerix.eventsential.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.databinding.ActivityOrgIdentityChooseLinkedEmailsBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.greendao.IdentitySource
import com.telrerix.eventsential.greendao.dao.OrgExternalIdentityDao
import com.telrerix.eventsential.util.Extensions.showIf
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.ProductBranding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class OrgIdentityRelinkEmailActivity : BaseActivity() {

  private lateinit var binding: ActivityOrgIdentityChooseLinkedEmailsBinding
  private var source: IdentitySource? = null
  private var sourceId: Long = 0
  /**
   * Holds the ids of the checked rows, read from each checkbox tag. It is the only input to the
   * relink request, so unchecking a box must remove its id.
   */
  private val selectedIds = HashSet<String>()

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityOrgIdentityChooseLinkedEmailsBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // A missing extra yields 0. If no source loads for that id, setUpView toasts and finishes
    // before any rows are built.
    sourceId = intent.getLongExtra("SourceID", 0)
    source = ESApp.getInstance().daoSession.identitySourceDao.load(sourceId)

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setUpActionBar(
        toolbar, ProductBranding.getProductBrandingColor(this@OrgIdentityRelinkEmailActivity), false)

    ViewCompat.setBackgroundTintList(
        binding.submit,
        ColorStateList.valueOf(ProductBranding.getProductBrandingColorDark(this)))
    binding.submit.setOnClickListener { relinkEmails() }
    ViewCompat.setBackgroundTintList(
        binding.authSetup,
        ColorStateList.valueOf(ProductBranding.getProductBrandingColorDark(this)))
    binding.authSetup.setOnClickListener { openAuthForm() }

    setUpView()
  }

  private fun setUpView() {
    if (source == null) {
      toast(R.string.ProfileEditAccountLinkInvalidConfig)
      finish()
      return
    }

    // Only this source's inactive identities linked by email lookup are candidates. They are
    // sorted by address, so the rows appear alphabetically.
    val identities =
        ESApp.getInstance()
            .daoSession
            .orgExternalIdentityDao
            .queryBuilder()
            .where(
                OrgExternalIdentityDao.Properties.SourceId.eq(sourceId),
                OrgExternalIdentityDao.Properties.LinkMethod.eq("EmailLookup"),
                OrgExternalIdentityDao.Properties.IsActive.eq(false),
            )
            .orderAsc(OrgExternalIdentityDao.Properties.EmailAddress)
            .list()

    if (identities.isEmpty()) {
      Timber.e("No inactive email-based identities were found for this organization!")
      toast(R.string.ProfileEditAccountLinkInvalidConfig)
      finish()
      return
    }

    // Only offer identities whose email matches one of the user's verified addresses
    val emails =
        ESAccountManager.getEmailAddresses().filter { it.isVerified }.map { it.emailAddress }
    // Matching is exact string equality, so an address that differs only in letter case is not
    // offered.
    val matchingIdentities = identities.filter { emails.contains(it.emailAddress) }

    if (matchingIdentities.isEmpty()) {
      Timber.e(
          "Inactive email based identities were found, but none of them correspond to the user's verified account email addresses!")
      toast(R.string.ProfileEditAccountLinkInvalidConfig)
      finish()
      return
    }

    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Clears the container so it holds only the rows built in this pass.
    binding.emailsContainer.removeAllViews()
    for (identity in matchingIdentities) {
      val row =
          inflater.inflate(R.layout.listitem_checkable, binding.emailsContainer, false)
              as FrameLayout
      val checkBox = row.findViewById<CheckBox>(R.id.checkBox)
      checkBox.text = identity.emailAddress
      // The tag carries the identity id, which the listener reads back to track the selection.
      checkBox.tag = identity.id
      // Every row's box has the same id, so their saved states would overwrite each other.
      checkBox.isSaveEnabled = false
      checkBox.setOnCheckedChangeListener { view, isChecked ->
        val id = view.tag as? String ?: return@setOnCheckedChangeListener
        if (isChecked) selectedIds.add(id) else selectedIds.remove(id)
        // Submit is enabled exactly while at least one box is checked; for example, checking two
        // boxes and then unchecking one leaves it enabled.
        binding.submit.isEnabled = selectedIds.isNotEmpty()
      }
      binding.emailsContainer.addView(row)
    }

    // The card shows only for an explicit true; a null supportsAuthentication hides it just like
    // false.
    binding.authCard.showIf(source!!.supportsAuthentication == true)
  }

  private fun relinkEmails() {
    if (source == null) {
      toast(R.string.ProfileEditAccountLinkInvalidConfig)
      return
    }

    Timber.d("Attempting to re-link ${selectedIds.size} identities...")

    val loadingMessage = getString(R.string.ProfileEditAccountLinking)
    // The dialog is shown under a fixed tag, and the same tag string is used to find and dismiss
    // it once the request returns.
    LoadingDialogFragment.newInstance(loadingMessage)
        .show(supportFragmentManager, "LoadingDialogFragment")

    // The request runs off the main thread. Toasts, finish and fragment lookups go back to Main,
    // unless the activity was destroyed meanwhile.
    CoroutineScope(Dispatchers.IO).launch {
      // source was checked for null at the top of this method, and toList copies the selection as
      // it stands when the request starts.
      val webResponse =
          ESAccountManager.relinkOrganizationIdentities(
              this@OrgIdentityRelinkEmailActivity, source!!.tenantId, selectedIds.toList())
      withContext(Dispatchers.Main) {
        if (isDestroyed) return@withContext
        val dialog =
            supportFragmentManager.findFragmentByTag("LoadingDialogFragment")
                as? LoadingDialogFragment
        dialog?.dismissAllowingStateLoss()

        // On failure the screen stays open, so the user can change the selection and submit again.
        if (webResponse.success) {
          Timber.v("Re-linked identities successfully")
          toast(R.string.ProfileEditAccountRelinkSuccessful)
          finish()
        } else {
          Timber.e("Failed to re-link identities: ${webResponse.statusCode}")
          toast(getString(R.string.ProfileEditAccountRelinkFailed))
        }
      }
    }
  }

  private fun openAuthForm() {
    if (source == null) {
      toast(R.string.ProfileEditAccountLinkInvalidConfig)
      return
    }

    // Passes the source's sourceId and tenantId, then finishes so that going back skips this
    // screen.
    val intent =
        Intent(this, OrgIdentityAuthActivity::class.java)
            .putExtra("id", source!!.sourceId)
            .putExtra("TenantID", source!!.tenantId)
    startActivity(intent)
    finish()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar's up arrow closes this screen without sending anything.
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }
}
