/*
 * Lets the user find and add an organization (tenant) that they have not selected yet. onCreate
 * loads the active, unselected tenants from greenDAO once, and searchOrgs filters them in memory
 * into searchResults. searchResults is the list ResultsAdapter reads, and updateListUI refreshes
 * it. When nothing matches, the query is tried as a preview code: eight-character codes starting
 * with 9 are checked as organizations over the network, and other codes are checked against stored
 * events first, then the network. Background work runs on Dispatchers.IO and switches to Main
 * before touching searchResults or views. Tapping a result goes to addOrg, which saves the
 * selection, starts OrgLoaderActivity and finishes.
 */
package com.telrerix.eventsential.activity

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.api.NetworkDelegate
import com.telrerix.eventsential.databinding.ActivityOrgaddBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.SelectedTenant
import com.telrerix.eventsential.greendao.Tenant
import com.telrerix.eventsential.greendao.dao.EventDao
import com.telrerix.eventsential.greendao.dao.SelectedTenantDao
import com.telrerix.eventsential.greendao.dao.TenantDao
import com.telrerix.eventsential.layout.SimpleLayoutTransition
import com.telrerix.eventsential.model.GroupedListItem
import com.telrerix.eventsential.model.GroupedListItemType
import com.telrerix.eventsential.util.Extensions
import com.telrerix.eventsential.util.PicassoHttp
import com.telrerix.eventsential.util.Tools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber
import java.util.Date
import java.util.HashSet
import java.util.Locale
import kotlin.math.roundToInt

class OrgAddActivity : BaseActivity() {
    /**
     * Assigned first thing in onCreate, before any listener that reads it is installed.
     */
    lateinit var binding: ActivityOrgaddBinding

    /**
     * Loaded once in onCreate, sorted by name, and never reloaded while this screen is open.
     */
    private var eligibleSearchResults: List<Tenant> = listOf() //List of tenants which are NOT selected by the user, and therefore eligible to be memorized as search results
    /**
     * Backing list for ResultsAdapter. Every change must be followed by a notify (directly or
     * through updateListUI), or the RecyclerView sees a size that doesn't match.
     */
    val searchResults = ArrayList<GroupedListItem<Tenant>>()
    private val resultsAdapter: ResultsAdapter = ResultsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrgaddBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpStatusBar(brandingColor)
        setUpActionBar(binding.toolbar.toolbar, brandingColor, false)

        // The search pane takes the same branding color as the status bar and toolbar.
        binding.searchPane.setBackgroundColor(brandingColor)

        //Prepare search edit text for input
        binding.search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event == null ||
                    event.keyCode == KeyEvent.KEYCODE_ENTER) {
                val searchText = binding.search.text
                // Blank input is ignored. The keyboard is hidden first so the results list isn't
                // covered when it appears.
                if (searchText != null && !searchText.isBlank()) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.search.windowToken, 0)
                    searchOrgs(binding.search.text.toString())
                }
                // The action is consumed even for blank text, so the keyboard doesn't handle it a
                // second time.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the field empties and hides the list, so old results don't reappear on
                // the next search.
                if (s.isEmpty()) {
                    Extensions.hide(binding.results)
                    searchResults.clear()
                    resultsAdapter.notifyDataSetChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        binding.results.layoutManager = LinearLayoutManager(this)
        binding.results.adapter = resultsAdapter
        binding.results.itemAnimator = DefaultItemAnimator()

        binding.cancel.setOnClickListener { finish() }


        //After initial setup, set up a layout transition for the activity
        val layoutTransition = SimpleLayoutTransition(false)
        // Installed after the views are set up, so only later changes such as the results list
        // appearing are animated. Appearing children wait 500 ms before animating.
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 500)
        binding.container.layoutTransition = layoutTransition


        //Prepare our list of eligible search results, i.e. list of tenants NOT selected by the user
        val selectedTenants = ESApp.instance.daoSession.selectedTenantDao.queryBuilder()
                .where(SelectedTenantDao.Properties.IsActive.eq(true))
                .list()
        // Ids of active selections, used in the notIn filter below. Example: tenants 1 "Arts", 2
        // "Band", 3 "Chess" (all active), with tenant 2 selected, give eligibleSearchResults
        // [Arts, Chess].
        val selectedTenantIds = HashSet<Long>()
        for (tenant in selectedTenants) {
            selectedTenantIds.add(tenant.tenantId)
        }
        eligibleSearchResults = ESApp.instance.daoSession.tenantDao.queryBuilder()
                .where(
                        TenantDao.Properties.IsActive.eq(true),
                        TenantDao.Properties.Id.notIn(selectedTenantIds))
                .orderAsc(TenantDao.Properties.Name)
                .list()
    }

    /**
     * Shared refresh for every search path. It always shows the list and toggles the empty-state
     * view. For non-empty results it scrolls back to the first row so a new search doesn't open
     * mid-list.
     */
    internal fun updateListUI() {
        resultsAdapter.notifyDataSetChanged()
        Extensions.show(binding.results)
        if (searchResults.isEmpty()) {
            Extensions.show(binding.noResults)
        } else {
            binding.results.scrollToPosition(0)
            Extensions.hide(binding.noResults)
        }
    }

    private fun searchOrgs(query: String?) {
        if (query == null) {
            return
        }

        //Search is only valid if query is sufficiently long
        val searchTermMinLength = 3
        // Example: query "ab" has length 2, so a toast with "[n]" replaced by "3" is shown, and
        // the previous results stay untouched.
        if (query.length < searchTermMinLength) {
            Extensions.toast(this, getString(R.string.ErrorSearchTermTooShort).replace("[n]", Integer.toString(searchTermMinLength)))
            return
        }

        //Search "eligible" results
        searchResults.clear()
        for (org in eligibleSearchResults) {
            // Case-insensitive substring match against toString(), lowercased with Locale.ENGLISH
            // so the device locale can't change letter mapping. Example: query "ART" matches
            // "Smart Co" and "Arts".
            if (org.toString().lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH))) {
                // The first match opens the group and later matches are placed in the middle. The
                // list is then passed to Tools.terminatePreviousGroupIfNecessary only after the
                // loop has added every match.
                if (searchResults.isEmpty()) { //Adding the first item?
                    searchResults.add(GroupedListItem(GroupedListItemType.FIRST_IN_GROUP, org))
                } else {
                    searchResults.add(GroupedListItem(GroupedListItemType.MIDDLE_OF_GROUP, org))
                }
            }
        }
        Tools.terminatePreviousGroupIfNecessary(searchResults)

        //If search was performed and no orgs were found, then also check to see if this search term is a preview code
        if (searchResults.isEmpty()) {
            // tryPreviewCode refreshes the list itself on each of its paths, so updateListUI isn't
            // called here.
            tryPreviewCode(query)
        } else { //No further processing necessary
            updateListUI()
        }
    }

    private fun tryPreviewCode(previewCode: String) {
        // Guards direct calls: a preview lookup only makes sense when the name search found
        // nothing.
        if (!searchResults.isEmpty() || previewCode.isBlank()) {
            return
        }
        if (previewCode.length != 8) {
            // Any length other than 8 ends the search here. searchResults is empty, so the
            // empty-state view is shown.
            updateListUI()
            return
        }
        Timber.v("Performing lookup for preview code %s", previewCode)
        // A leading 9 sends the code to the organization check. Any other eight-character code is
        // treated as an event code.
        if (previewCode.startsWith("9")) { //Organization preview code
            verifyOrgPreviewCode(previewCode)
        } else  //Event preview code
        {
            try {
                // Stored events are checked before the network, so a preview event saved earlier
                // resolves offline.
                val matchingEvents = ESApp.instance.daoSession.eventDao.queryBuilder()
                        .where(EventDao.Properties.PreviewCode.isNotNull, EventDao.Properties.PreviewCode.eq(previewCode))
                        .list()
                if (!matchingEvents.isEmpty()) {
                    for (event in matchingEvents) {
                        // Each matching event adds its own tenant as a one-item group.
                        searchResults.add(GroupedListItem(GroupedListItemType.ONLY_ITEM_IN_GROUP, event.tenant))
                    }
                    updateListUI()
                } else {
                    // The network check is used only when no stored event carries this code.
                    verifyEventPreviewCode(previewCode)
                }
            } catch (e: Exception) { //More than one event found with this preview code
                // Any exception from the query or the loop ends here with a no-match toast.
                Timber.w("More than one event was found matching preview code [%s]", previewCode)
                Extensions.toast(this, R.string.EventCodeNoMatch)
            }
        }
    }

    private fun verifyOrgPreviewCode(previewCode: String) {
        // The tag must match the findFragmentByTag lookup in the Main block, which dismisses this
        // dialog.
        LoadingDialogFragment.newInstance(getString(R.string.DialogMessageLoading))
                .show(supportFragmentManager, "LoadingDialogFragment")
        // Network and parsing run on IO. Results are switched back to Main, so searchResults and
        // views are only touched on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            var org: Tenant? = null
            try {
                val response = NetworkDelegate.verifyPreviewOrganizationContent(this@OrgAddActivity, previewCode)
                // org stays null if the response isn't successful or anything throws. That selects
                // the failure branch below.
                if (response.success) {
                    val orgRemoteDto = response.data as? String
                    org = ESApp.instance.parseOrganization(orgRemoteDto, previewCode)
                }
            } catch (e: Exception) {
                Timber.e(e, "Exception caught while attempting to parse preview org verification response")
            }
            withContext(Dispatchers.Main) {
                //Remove the loading dialog
                val frag = supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?
                if (frag != null && frag.activity != null) {
                    frag.dismissAllowingStateLoss()
                }
                if (org != null) { //Success
                    // The preview code is saved on the tenant row, and the list is replaced with
                    // just this organization.
                    org.previewCode = previewCode
                    ESApp.instance.daoSession.tenantDao.update(org)
                    searchResults.clear()
                    searchResults.add(GroupedListItem(GroupedListItemType.ONLY_ITEM_IN_GROUP, org))
                    updateListUI()
                } else {
                    // The list is refreshed before the toast, so the empty-state view shows behind
                    // it.
                    updateListUI()
                    Extensions.toast(this@OrgAddActivity, R.string.ErrorUnableToLoadPreviewEvent, Toast.LENGTH_LONG)
                }
            }
        }
    }

    private fun verifyEventPreviewCode(previewCode: String) { //Performs asynchronous verification of this event preview code, loads event information, and then adds the event's organization to searchResults.
        LoadingDialogFragment.newInstance(getString(R.string.DialogMessageLoading))
                .show(supportFragmentManager, "LoadingDialogFragment")
        CoroutineScope(Dispatchers.IO).launch {
            var event: Event? = null
            try {
                val response = NetworkDelegate.verifyPreviewEvent(this@OrgAddActivity, previewCode)
                // Data that isn't a String, or isn't valid JSON, throws here. The outer catch then
                // leaves event null.
                val eventJson = JSONObject(response.data as String)

                //If the event was successfully loaded, then also go ahead and parse and save the organization associated with the preview item which was just retrieved
                if (eventJson.has("organization")) {
                    // The inner try keeps a broken organization packet from stopping the event
                    // parse below.
                    try {
                        val organizationPacket = eventJson.optJSONObject("organization")
                        if (organizationPacket == null) {
                            Timber.e("Failed to parse embedded organization details")
                        }
                        val organization = ESApp.instance.parseOrganization(organizationPacket!!.toString(), null)
                        if (organization?.id != null) { //Valid org?
                            // Insert only when no tenant with this id exists, so an existing row
                            // is never overwritten.
                            if (ESApp.instance.daoSession.tenantDao.load(organization.id) == null) { //We don't already have this tenant in DB, so let's add it
                                ESApp.instance.daoSession.tenantDao.insert(organization)
                            }

                            //Also make sure this tenant is selected
                            if (ESApp.instance.daoSession.selectedTenantDao.queryBuilder()
                                            .where(SelectedTenantDao.Properties.TenantId.eq(organization.id))
                                            .unique() == null) {
                                val selectedTenant = SelectedTenant(organization.id, true, Date(), true, false)
                                ESApp.instance.daoSession.selectedTenantDao.insert(selectedTenant)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to parse embedded organization details")
                    }
                }
                // optLong returns 0 when "organizationID" is missing instead of throwing.
                event = ESApp.instance.parseAbbreviatedEvent(eventJson, eventJson.optLong("organizationID"))
            } catch (e: Exception) {
                Timber.e(e, "Exception caught while attempting to parse preview event verification response")
            }
            withContext(Dispatchers.Main) {
                //Remove the loading dialog
                val frag = supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?
                if (frag != null && frag.activity != null) {
                    frag.dismissAllowingStateLoss()
                }
                if (event != null) { //Success
                    // The event's tenant is shown as the only result.
                    val tenant = event.tenant
                    searchResults.clear()
                    searchResults.add(GroupedListItem(GroupedListItemType.ONLY_ITEM_IN_GROUP, tenant))
                    updateListUI()
                } else {
                    updateListUI()
                    Extensions.toast(this@OrgAddActivity, R.string.ErrorUnableToLoadPreviewEvent, Toast.LENGTH_LONG)
                }
            }
        }
    }

    /**
     * Reads searchResults directly, so the adapter has no copy of the list to keep in sync.
     */
    private inner class ResultsAdapter : RecyclerView.Adapter<ResultHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder {
            return ResultHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_myorgs, parent, false))
        }

        override fun onBindViewHolder(holder: ResultHolder, position: Int) {
            holder.bindResult(searchResults[position])
        }

        override fun getItemId(position: Int): Long {
            // Returns -1 for a tenant without an id.
            return searchResults[position].item.id ?: -1
        }

        override fun getItemCount(): Int {
            return searchResults.size
        }
    }

    /**
     * Order matters: the selection is saved and the account manager updated before
     * OrgLoaderActivity starts. finish() then takes this screen off the back stack.
     */
    private fun addOrg(orgId: Long) {
        val selectedTenantDao = ESApp.instance.daoSession.selectedTenantDao

        //Record user's new tenant selection in DB
        val selection = selectedTenantDao.load(orgId)
        if (selection != null) {
            // An earlier, possibly inactive selection is switched back on and marked modified
            // instead of adding a duplicate row.
            selection.isActive = true
            selection.isModified = true
            selectedTenantDao.update(selection)
        } else {
            selectedTenantDao.insertOrReplace(SelectedTenant(orgId, true, Date(), true, false))
        }
        ESAccountManager.updateSelectedOrgs(this)

        //Launch org loader
        val intent = Intent(this, OrgLoaderActivity::class.java)
        intent.putExtra("TenantID", orgId)
        intent.putExtra("IsAddingSecondaryOrg", true)
        startActivity(intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen, the same as the cancel button.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class ResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var item: GroupedListItem<Tenant>? = null
        private var org: Tenant? = null
        private val name: TextView = itemView.findViewById(R.id.name)
        private val icon: RoundedImageView = itemView.findViewById(R.id.icon)
        /**
         * Icon size is computed per holder from the dimension resource and rounded to whole pixels
         * for withMaxSize.
         */
        private val iconSize: Int = resources.getDimension(R.dimen.myorgs_icon_size).roundToInt()
        private val backgroundTop: View = itemView.findViewById(R.id.backgroundTop)
        private val backgroundBottom: View = itemView.findViewById(R.id.backgroundBottom)
        private val divider: View = itemView.findViewById(R.id.divider)
        private val topPadding: View = itemView.findViewById(R.id.topPadding)

        init {
            itemView.setOnClickListener(View.OnClickListener {
                // Taps on a holder with no bound tenant are ignored.
                org = org ?: return@OnClickListener
                addOrg(org!!.id)
            })
        }

        fun bindResult(item: GroupedListItem<Tenant>) {
            this.item = item
            // A list item without a tenant leaves the row's views as they were.
            org = item.item ?: return
            Tools.setGroupedListItemViews(item.type, backgroundTop, backgroundBottom, divider, topPadding)
            // A blank URL, a null URL or the literal text "null" all count as no icon.
            if (!org!!.iconUrl.isNullOrBlank() && org!!.iconUrl != "null") {
                icon.mutateBackground(true)
                Extensions.show(icon)
                val picasso = PicassoHttp.getInstance(this@OrgAddActivity)
                // The URL is bounded by iconSize before loading. If getInstance returns null, no
                // image is requested.
                picasso?.load(Extensions.withMaxSize(org!!.iconUrl, iconSize))?.into(icon)
            } else {
                Extensions.makeInvisible(icon)
            }
            Extensions.showText(name, org!!.name)
        }
    }
}
