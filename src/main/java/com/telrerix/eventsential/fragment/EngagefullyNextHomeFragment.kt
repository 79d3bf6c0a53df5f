/*
 * Shows the home screen for the selected organization: a header with the logo and an expandable
 * description panel above a column of horizontal carousels, each holding events, shortcuts, alerts
 * or promotions. The sections are built once per view from the tenant's pipe-separated
 * homeScreenSections string and tagged, so the loaders can find them again by tag. Each loader
 * queries greenDAO, filters by active state, dates and user roles, refills the list its adapter
 * reads, and appends a placeholder row that the adapter draws as a "see all" or "add" card. The
 * order is onResume, then buildDynamicLayout while no layout is built, then loadData. loadData
 * runs loadEvents, loadShortcuts, loadAlerts and loadPromos in that order, because loadPromos
 * reads the user roles that loadShortcuts fills. Taps on cards lead to openEvent, openAlert,
 * openPromo or selectShortcut, which pick the activity to start.
 */
package com.telrerix.eventsential.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.AboutThisAppActivity
import com.telrerix.eventsential.activity.AccessDeniedActivity
import com.telrerix.eventsential.activity.BaseActivity
import com.telrerix.eventsential.activity.CommunityActivity
import com.telrerix.eventsential.activity.CustomContentListActivity
import com.telrerix.eventsential.activity.DashboardActivity
import com.telrerix.eventsential.activity.DashboardWidgetInfoActivity
import com.telrerix.eventsential.activity.EngagefullyNextAlertDetailActivity
import com.telrerix.eventsential.activity.EngagefullyNextAlertListActivity
import com.telrerix.eventsential.activity.EngagefullyNextEventsActivity
import com.telrerix.eventsential.activity.EngagefullyNextMainActivity
import com.telrerix.eventsential.activity.EngagefullyNextPromoDetailActivity
import com.telrerix.eventsential.activity.EngagefullyNextPromoListActivity
import com.telrerix.eventsential.activity.EventLoaderActivity
import com.telrerix.eventsential.activity.EventMainActivity
import com.telrerix.eventsential.activity.EventSelectionActivity
import com.telrerix.eventsential.activity.FeedActivity
import com.telrerix.eventsential.activity.HelpActivity
import com.telrerix.eventsential.activity.MessagesListActivity
import com.telrerix.eventsential.activity.MyOrgsActivity
import com.telrerix.eventsential.activity.OrgShortcutInfoActivity
import com.telrerix.eventsential.activity.WebViewActivity
import com.telrerix.eventsential.databinding.FragmentEngagefullynextHomeRootBinding
import com.telrerix.eventsential.dialog.MultiButtonDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragmentListener
import com.telrerix.eventsential.greendao.CustomListItem
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.Tenant
import com.telrerix.eventsential.greendao.TenantAlert
import com.telrerix.eventsential.greendao.TenantNavMenuItem
import com.telrerix.eventsential.greendao.dao.CustomListItemDao
import com.telrerix.eventsential.greendao.dao.EventDao
import com.telrerix.eventsential.greendao.dao.NavMenuItemDao
import com.telrerix.eventsential.greendao.dao.TenantAlertDao
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemDao
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemGroupDao
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemShortcutDao
import com.telrerix.eventsential.greendao.dao.UserRoleDao
import com.telrerix.eventsential.model.ContentStash
import com.telrerix.eventsential.model.CustomListItemContainer
import com.telrerix.eventsential.model.OrgMenuItemContainer
import com.telrerix.eventsential.util.Analytics
import com.telrerix.eventsential.util.Extensions.appendAuthToken
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.isVisible
import com.telrerix.eventsential.util.Extensions.makeInvisible
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Extensions.showIf
import com.telrerix.eventsential.util.Extensions.showIfNot
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Extensions.withMaxSize
import com.telrerix.eventsential.util.PicassoHttp
import com.telrerix.eventsential.util.Tools
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.HashMap
import java.util.HashSet

/**
 * Keeps the section item lists, the role set, the group colors and the badge counts in fields that
 * outlive a single view. Only the binding and hasBuiltLayout are reset when the view is destroyed.
 */
class EngagefullyNextHomeFragment : BaseFragment() {
    private var _binding: FragmentEngagefullynextHomeRootBinding? = null
    private val binding: FragmentEngagefullynextHomeRootBinding
        get() = _binding!!

    /**
     * Set only after buildDynamicLayout has read a non-blank section list. While it is false,
     * every onResume tries to build the sections again.
     */
    private var hasBuiltLayout = false
    /**
     * Flipped only in the end listener of each animation. During the 650 ms of a transition it
     * still holds the old state, so the toggle handlers treat that time as the previous state.
     */
    private var isDescriptionRevealed = false

    private var descriptionToggleIconDown: Drawable? = null
    private var descriptionToggleIconUp: Drawable? = null

    /**
     * Read directly by EventsAdapter. loadEvents clears and refills it, then notifies the adapter.
     * When it is not empty, it ends with the -2194 placeholder.
     */
    private val eventsItems = ArrayList<Event>()
    private val eventsAdapter = EventsAdapter()

    private val alertsItems = ArrayList<TenantAlert>()
    private val alertsAdapter = AlertsAdapter()

    private val promosItems = ArrayList<CustomListItemContainer>()
    private val promosAdapter = PromosAdapter()

    /**
     * Always ends with the -2193 "add shortcut" placeholder after loadShortcuts, so the shortcuts
     * carousel never has zero rows.
     */
    private val shortcutItems = ArrayList<OrgMenuItemContainer>()
    private var shortcutAdapter: ShortcutItemAdapter = ShortcutItemAdapter()

    /**
     * Role ids the user holds in the selected tenant. loadShortcuts fills it, and loadPromos reads
     * it again without querying.
     */
    private val userRoles = HashSet<String>()
    /**
     * Maps a menu item group id to its parsed color. ShortcutItemViewHolder falls back to
     * brandingColor when an item's group is missing from this map.
     */
    private val menuItemGroupColors = HashMap<Long, Int>()

    /**
     * Points at the unread label inside the Alerts section, if that section was built. Stays null
     * when the tenant's section list has no Alerts entry.
     */
    private var alertsUnread: TextView? = null
    /**
     * Used to size image requests through withMaxSize. Holds 1080 until loadData copies the host
     * activity's value.
     */
    private var screenWidthPx: Int = 1080
    /**
     * Cached so that the update methods can skip widget and tab refreshes when a newly computed
     * count equals the last one. The shortcut cards also read these counts to draw their badges.
     */
    private var eventsBadgeCount: Int = 0
    private var alertsBadgeCount: Int = 0
    /**
     * Both formatters are created once with the default locale. They format the alert date and
     * time separately on the alert cards.
     */
    private var dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
    private var timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    /**
     * One builder shared by every event card. Formatter appends into it, so EventItemViewHolder
     * empties it before each use. Binding happens on the UI thread, one holder at a time.
     */
    private val formatterSb = StringBuilder()
    private val formatter = Formatter(formatterSb)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEngagefullynextHomeRootBinding
            .inflate(inflater, container, false)

        // Fades the description toggle as the panel scrolls. For example, scrollY 0 gives factor
        // 1.0, scrollY 38 gives (100 − 49.4) × 0.01 = 0.506, and any scrollY of 77 or more gives 0
        // after clamping.
        binding.panelScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val factor = (100 - (scrollY * 1.3f)) * 0.01f
            val alpha: Float = factor.coerceIn(0f, 1f)
            binding.descriptionToggle.alpha = alpha
            // Below half opacity the toggle stops taking taps. Using the example above, scrollY 38
            // is still clickable, while scrollY 40 gives 0.48 and is not.
            binding.descriptionToggle.isClickable = alpha > 0.5f
        }

        // The close indicator works only while the description is showing. A tap in any other
        // state is just logged.
        binding.panelCloseIndicator.setOnClickListener {
            if(isDescriptionRevealed){
                hideDescription()
            }
            else {
                Timber.e("The panel close label was somehow clicked. That shouldn't be possible right now!")
            }
        }

        // revealDescription and hideDescription each return early when the state already matches.
        // Because the flag flips only when an animation ends, the toggle is also made unclickable
        // while an animation runs.
        binding.descriptionToggle.setOnClickListener {
            if(isDescriptionRevealed){
                hideDescription()
            }
            else {
                revealDescription()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The view may be resumed while it is detached from its activity. In that case nothing is
        // built or loaded.
        activity ?: return

        val selectedOrg = ESApp
                .getInstance()
                .selectedOrg ?: return

        // Sections must exist in dynamicContainer before loadData runs, because each loader finds
        // its section by tag to show or hide it.
        if(!hasBuiltLayout) {
            buildDynamicLayout(activity!!, selectedOrg)
        }

        // Runs on every resume, so returning to this screen requeries the database and redraws all
        // carousels.
        loadData()
    }

    /**
     * Overrides the base fragment's loader. It needs the specific main activity for screen width
     * and tab badges, and it quietly does nothing under any other host.
     */
    override fun loadData() {
        val mainActivity = activity as? EngagefullyNextMainActivity ?: return

        val selectedOrg = ESApp
                .getInstance()
                .selectedOrg ?: return

        // Copied before any image loads, so the logo and the card images request sizes based on
        // the host's width rather than the 1080 default.
        screenWidthPx = mainActivity.screenWidthPx

        descriptionToggleIconDown = AppCompatResources.getDrawable(mainActivity, R.drawable.engagefullynext_home_readmore_down)
        descriptionToggleIconUp = AppCompatResources.getDrawable(mainActivity, R.drawable.engagefullynext_home_readmore_up)

        // Prefers the full logo, then the icon. With neither, makeInvisible keeps the logo's
        // space, so the header layout does not shift.
        if(!selectedOrg.logoUrl.isNullOrBlank()) {
            binding.logo.show()

            PicassoHttp
                    .getInstance(mainActivity)
                    ?.load(selectedOrg.logoUrl.withMaxSize(screenWidthPx))?.into(binding.logo)
        }
        else if(!selectedOrg.iconUrl.isNullOrBlank()) {
            binding.logo.show()

            PicassoHttp
                    .getInstance(mainActivity)
                    ?.load(selectedOrg.iconUrl.withMaxSize(screenWidthPx))?.into(binding.logo)
        }
        else {
            binding.logo.makeInvisible()
        }

        // brandingCsl and brandingColor come from the base fragment and tint the panel, the toggle
        // and the cards.
        binding.panel.panelRoot.backgroundTintList = brandingCsl

        binding.panelCloseIndicator.backgroundTintList = brandingCsl

        binding.descriptionToggle.backgroundTintList = brandingCsl
        // Brings the toggle's icon and label in line with the current state, because loadData can
        // run while the description is open.
        if(isDescriptionRevealed){
            binding.descriptionToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(descriptionToggleIconUp, null, null, null)
            binding.descriptionToggle.text = getString(R.string.EngagefullyNextHomeDescriptionCollapseLabel)
        }
        else {
            binding.descriptionToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(descriptionToggleIconDown, null, null, null)
            binding.descriptionToggle.text = getString(R.string.EngagefullyNextHomeDescriptionExpandLabel)
        }

        // Without about content the toggle is hidden, so the description panel cannot be opened at
        // all.
        if(!selectedOrg.aboutContent.isNullOrBlank()) {
            binding.descriptionToggle.show()

            binding.description.text = Tools.fromHtml(selectedOrg.aboutContent)
        }
        else {
            binding.descriptionToggle.hide()
        }

        loadEvents(selectedOrg)
        // Must run before loadPromos, because it fills userRoles, which loadPromos checks against
        // each promotion's access requirements.
        loadShortcuts(selectedOrg)
        loadAlerts(selectedOrg)
        loadPromos(selectedOrg)
    }

    /**
     * Inflates one section per recognized name, in the order the tenant lists them. A duplicated
     * name yields two sections. They share one adapter, and findViewWithTag later finds only one
     * of them.
     */
    private fun buildDynamicLayout(ctx: Context, tenant: Tenant) {
        if(!tenant.homeScreenSections.isNullOrBlank()) {
            val sections = tenant.homeScreenSections.split("|")
            // The index decides headers. With "Events|Shortcuts", Events at index 0 gets no
            // header. With "Shortcuts|Events", Events at index 1 shows its title.
            for ((i, section) in sections.withIndex()) {
                Timber.v("Building home screen section: $section")
                when(section) {
                    "Shortcuts" -> buildShortcuts(ctx)
                    "Promotions" -> buildPromos(ctx, i > 0)
                    "Alerts" -> buildAlerts(ctx)
                    "Events" -> buildEvents(ctx, i > 0)
                    else -> Timber.w("Unrecognized home screen section: $section")
                }
            }

            // A blank section string leaves this false, so the container stays empty and the
            // loaders find no tagged layouts.
            hasBuiltLayout = true
        }
    }

    /**
     * The events section uses the large carousel layout. The cast to ConstraintLayout checks the
     * layout's root type, and loaders search for the same type by the tag set below.
     */
    private fun buildEvents(ctx: Context, showHeader: Boolean) {
        val layout = layoutInflater
                .inflate(R.layout.engagefullynext_home_component_carousel_large, binding.panel.dynamicContainer, false) as? ConstraintLayout
        if(layout == null) {
            Timber.e("Failed to inflate events component")
            return
        }

        // The tag string must match the one loadEvents passes to findViewWithTag. Otherwise that
        // section is never shown or hidden.
        layout.tag = "Events"

        val header = layout.findViewById<TextView>(R.id.header)

        // The header uses showText when this section is not first. Otherwise hide removes it.
        if(showHeader) {
            header.showText(getString(R.string.EngagefullyNextTabEvents))
        }
        else{
            header.hide()
        }

        val recyclerView = layout.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = eventsAdapter

        binding.panel.dynamicContainer.addView(layout)
    }

    /**
     * Unlike the carousel builders, this checks for the inner RecyclerView rather than the root's
     * type.
     */
    private fun buildShortcuts(ctx: Context) {
        val layout = layoutInflater
                .inflate(R.layout.engagefullynext_home_component_shortcuts, binding.panel.dynamicContainer, false)
        val recyclerView = layout.findViewById<RecyclerView>(R.id.shortcuts)
        if(recyclerView == null) {
            Timber.e("Failed to inflate shortcuts component")
            return
        }

        layout.tag = "Shortcuts"

        recyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = shortcutAdapter

        binding.panel.dynamicContainer.addView(layout)
    }

    /**
     * Besides the carousel, this keeps the section's unread label in alertsUnread, so
     * updateAlertsBadgeCount can change its text and visibility later.
     */
    private fun buildAlerts(ctx: Context) {
        val layout = layoutInflater
                .inflate(R.layout.engagefullynext_home_component_alerts, binding.panel.dynamicContainer, false)
        val recyclerView = layout.findViewById<RecyclerView>(R.id.alerts)
        if(recyclerView == null) {
            Timber.e("Failed to inflate alerts component")
            return
        }

        layout.tag = "Alerts"

        alertsUnread = layout.findViewById(R.id.alertsUnread)
        alertsUnread?.setTextColor(brandingColor)

        recyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = alertsAdapter

        binding.panel.dynamicContainer.addView(layout)
    }

    /**
     * Reuses the events carousel layout. The flag is true when promotions are not the first
     * section.
     */
    private fun buildPromos(ctx: Context, includeHeaderPadding: Boolean) {
        val layout = layoutInflater
                .inflate(R.layout.engagefullynext_home_component_carousel_large, binding.panel.dynamicContainer, false) as? ConstraintLayout
        if(layout == null) {
            Timber.e("Failed to inflate promos component")
            return
        }
        layout.tag = "Promotions"

        val header = layout.findViewById<TextView>(R.id.header)

        // Not first: makeInvisible keeps the empty header's height, so the cards line up with
        // titled sections. First: hide removes that space.
        if(includeHeaderPadding) {
            header.makeInvisible()
        }
        else{
            header.hide()
        }

        val recyclerView = layout.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = promosAdapter

        binding.panel.dynamicContainer.addView(layout)
    }

    /**
     * Lists up to maxEvents active events of the tenant: upcoming ones first, then, if allowed,
     * the latest past ones, followed by the "see all" placeholder.
     */
    private fun loadEvents(tenant: Tenant) {
        val dao = ESApp.getInstance().daoSession.eventDao

        // A tenant with no maxEvents gets 5.
        val max = tenant.maxEvents ?: 5

        val items = ArrayList<Event>()

        // The cutoff is this moment minus one day. An event that ended 10 hours ago still has its
        // end date after the cutoff and counts as upcoming.
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        val upcomingEventCutoff = yesterday.time

        // Upcoming events are sorted by start, then end, then name, all ascending. The limit
        // applies in the query.
        items.addAll(
                dao.queryBuilder()
                .where(EventDao.Properties.TenantId.eq(tenant.id), EventDao.Properties.IsActive.eq(true), EventDao.Properties.EndDate.gt(upcomingEventCutoff.time))
                .orderAsc(EventDao.Properties.StartDate, EventDao.Properties.EndDate, EventDao.Properties.Name)
                .limit(max)
                .list())

        // Fills the remaining slots only when the tenant shows past events. For example, max 5
        // with 3 upcoming asks for 2 past events, newest start first.
        if(items.size < max && tenant.displayPastEvents == true) {
            items.addAll(
                    dao.queryBuilder()
                    .where(EventDao.Properties.TenantId.eq(tenant.id), EventDao.Properties.IsActive.eq(true), EventDao.Properties.EndDate.le(upcomingEventCutoff.time))
                    .orderDesc(EventDao.Properties.StartDate, EventDao.Properties.EndDate)
                    .limit(max - items.size)
                    .list())
        }

        // A missing section only skips the show and hide calls below. The adapter's list is still
        // updated.
        val eventsLayout = binding.panel.dynamicContainer.findViewWithTag<ConstraintLayout>("Events")
        if(eventsLayout == null) {
            Timber.e("Failed to locate events layout in dynamic container")
            //no-op, we can assume this error doesn't prejudice our ability to do anything else
        }

        // Cleared before the emptiness check, so an empty result also drops the previous cards and
        // the placeholder.
        eventsItems.clear()

        // The placeholder is added only when real events exist. Five events therefore give six
        // rows, and zero events hide the whole section.
        if(items.isNotEmpty()) {
            eventsLayout?.let {
                it.show()
            }

            eventsItems.addAll(items)
            // placeholder entry rendered as the "see all" card
            eventsItems.add(Event(-2194L))
            eventsAdapter.notifyDataSetChanged()
        }
        else {
            eventsLayout?.let {
                it.hide()
            }
        }

        // Refreshed after the list, so the events tab badge and the events shortcut badge match
        // the stored data.
        updateEventsBadgeCount()
    }

    /**
     * Rebuilds the shortcut carousel: shortcut rows in SortOrder, resolved to their menu items,
     * colored by group and filtered by visibility and the user's roles.
     */
    private fun loadShortcuts(tenant: Tenant) {
        shortcutItems.clear()

        val customShortcutDao = ESApp.getInstance().daoSession.tenantNavMenuItemShortcutDao
        // Sets the display order. The loop below walks this list, so the order of the menu item
        // query does not matter.
        val shortcuts = customShortcutDao
                .queryBuilder()
                .where(TenantNavMenuItemShortcutDao.Properties.TenantId.eq(tenant.id))
                .orderAsc(TenantNavMenuItemShortcutDao.Properties.SortOrder)
                .list()

        val customMenuItemDao = ESApp.getInstance().daoSession.tenantNavMenuItemDao
        // Fetches only the menu items that the shortcuts refer to, in a single query.
        val menuItemsAndSections = customMenuItemDao
                .queryBuilder()
                .where(TenantNavMenuItemDao.Properties.TenantId.eq(tenant.id), TenantNavMenuItemDao.Properties.Id.`in`(shortcuts.map { it.tenantNavMenuItemId }))
                .list()

        val customMenuItemGroupDao = ESApp.getInstance().daoSession.tenantNavMenuItemGroupDao
        // Fetches only the groups the chosen items belong to. distinct keeps duplicate ids out of
        // the IN clause.
        val menuItemSections = customMenuItemGroupDao
                .queryBuilder()
                .where(TenantNavMenuItemGroupDao.Properties.TenantId.eq(tenant.id), TenantNavMenuItemGroupDao.Properties.Id.`in`(menuItemsAndSections.mapNotNull { it.groupId }.distinct()))
                .list()

        menuItemGroupColors.clear()
        for(section in menuItemSections) {
            // Tools.parseHexColor is given brandingColor as the fallback for the group's color
            // string.
            menuItemGroupColors[section.id] = Tools.parseHexColor(section.groupColor, brandingColor)
        }

        // Refreshed here and reused by loadPromos.
        userRoles.clear()
        for(role in ESApp.getInstance().daoSession.userRoleDao.queryBuilder()
                .where(UserRoleDao.Properties.TenantId.eq(tenant.id)).list()) {
            userRoles.add(role.roleId)
        }

        // A shortcut whose menu item no longer exists is skipped without a row.
        for(shortcut in shortcuts) {
            val menuItem = menuItemsAndSections.firstOrNull { it.id == shortcut.tenantNavMenuItemId }
            if(menuItem == null) {
                continue
            }

            // Only "Hidden", matched without regard to case, starts an item as not visible. A null
            // visibility leaves the item visible and open.
            var isVisible = menuItem.visibility?.equals("Hidden", true) != true
            var hasAccess = true

            // Role checks run for any non-null visibility other than "Visible". Non-blank
            // requirements are a pipe-separated role list, and matching any one role both grants
            // access and makes a hidden item visible.
            if(menuItem.visibility != null && !menuItem.visibility.equals("Visible", true)) {
                try {
                    val restrictedItemViewers = menuItem.accessRequirements
                    if(!restrictedItemViewers.isNullOrBlank()) {
                        // Worked case: requirements "A|B" with user roles {B} end with visible and
                        // accessible. With roles {C}, a non-hidden item stays visible but locked,
                        // and a hidden one is skipped.
                        val restrictedItemViewersArray = restrictedItemViewers.split("|")
                        if(restrictedItemViewersArray.isNotEmpty()) {
                            hasAccess = false
                        }

                        for(role in restrictedItemViewersArray) {
                            if(userRoles.contains(role)) {
                                isVisible = true
                                hasAccess = true
                            }
                        }
                    }
                }
                catch(ex: Exception) {
                    Timber.e(ex, "Failed to check user roles against restricted item ${menuItem.name}")
                }
            }

            if(!isVisible) {
                continue
            }

            // Locked items are still listed. The card shows a lock, and a tap opens the
            // access-denied screen.
            shortcutItems.add(OrgMenuItemContainer(menuItem, hasAccess))
        }

        // placeholder entry rendered as the "add shortcut" button
        shortcutItems.add(OrgMenuItemContainer(TenantNavMenuItem(-2193L)))

        // Updated before the adapter is notified, so the announcements shortcut binds with the
        // current unread count.
        updateAlertsBadgeCount()

        shortcutAdapter.notifyDataSetChanged()
    }

    /**
     * Shows up to five of the newest active alerts the user may see, with a "see all" card after
     * them.
     */
    private fun loadAlerts(tenant: Tenant) {
        activity as? EngagefullyNextMainActivity ?: return

        val dao = ESApp.getInstance().daoSession.tenantAlertDao

        // The limit applies before the role filter, so fewer than five can remain when some of the
        // five newest are restricted.
        val queryBuilder = dao.queryBuilder()
                .where(TenantAlertDao.Properties.TenantId.eq(tenant.id), TenantAlertDao.Properties.IsActive.isNotNull, TenantAlertDao.Properties.IsActive.eq(true))
                .orderDesc(TenantAlertDao.Properties.Timestamp)
                .limit(5)

        // Builds its own role set instead of using userRoles.
        val roles = HashSet<String>()
        for(v in ESApp.getInstance().daoSession.userRoleDao.queryBuilder().where(UserRoleDao.Properties.TenantId.eq(tenant.id)).list()) {
            roles.add(v.roleId)
        }

        val items = ArrayList<TenantAlert>()
        items.addAll(queryBuilder.list())

        alertsItems.clear()

        for(item in items) {
            // A null requirements string means the alert is open to everyone. Otherwise it must
            // parse as a JSON array of role ids.
            var hasAccess = item.accessRequirements == null
            if(!hasAccess) {
                // Unreadable requirements leave the alert out, as for the badge counts.
                val accessRequirementsArray = try { JSONArray(item.accessRequirements!!) } catch (e: JSONException) {
                    Timber.e(e, "Unreadable access requirements of alert ${item.id}")
                    continue
                }
                // An empty array also grants access. Otherwise one matching entry is enough:
                // ["X","Y"] with roles {Y} passes on the second entry.
                if(accessRequirementsArray.length() > 0) {
                    for(i in 0 ..< accessRequirementsArray.length()) {
                        val requirement = Tools.optString(accessRequirementsArray, i)
                        if(roles.contains(requirement)) {
                            hasAccess = true
                            break
                        }
                    }
                }
                else {
                    hasAccess = true
                }
            }

            if(!hasAccess) {
                continue
            }

            alertsItems +=  item
        }

        val alertsLayout = binding.panel.dynamicContainer.findViewWithTag<ConstraintLayout>("Alerts")
        if(alertsLayout == null) {
            Timber.e("Failed to locate alerts layout in dynamic container")
            //no-op, we can assume this error doesn't prejudice our ability to do anything else
        }

        // As with events, the placeholder is added only when at least one alert passes the filter.
        // Otherwise the section is hidden.
        if(alertsItems.isNotEmpty()) {
            alertsLayout?.let {
                it.show()
            }

            // placeholder entry rendered as the "see all" card
            alertsItems.add(TenantAlert(-2195L))
            alertsAdapter.notifyDataSetChanged()
        }
        else {
            alertsLayout?.let {
                it.hide()
            }
        }

        updateAlertsBadgeCount()
    }

    /**
     * Shows the tenant's active promotions in SortOrder, filtered by visibility and roles like
     * shortcuts and then by their time window, with a "see all" card.
     */
    private fun loadPromos(tenant: Tenant) {
        val dao = ESApp.getInstance().daoSession.customListItemDao

        val items = dao.queryBuilder()
                .where(CustomListItemDao.Properties.TenantId.eq(tenant.id), CustomListItemDao.Properties.ItemType.eq("promotion"), CustomListItemDao.Properties.IsActive.eq(true))
                .orderAsc(CustomListItemDao.Properties.SortOrder)
                .list()

        val menuItems = ArrayList<CustomListItemContainer>()
        for(item in items) {
            // Same visibility rules as in loadShortcuts, except the role loop stops at the first
            // match.
            var isVisible = item.visibility?.equals("Hidden", true) != true
            var hasAccess = true

            if(item.visibility != null && !item.visibility.equals("Visible", true)) {
                try {
                    val restrictedItemViewers = item.accessRequirements
                    if(!restrictedItemViewers.isNullOrBlank()) {
                        val restrictedItemViewersArray = restrictedItemViewers.split("|")
                        if(restrictedItemViewersArray.isNotEmpty()) {
                            hasAccess = false
                        }

                        for(role in restrictedItemViewersArray) {
                            if(userRoles.contains(role)) {
                                isVisible = true
                                hasAccess = true
                                break
                            }
                        }
                    }
                }
                catch(ex: Exception) {
                    Timber.e(ex, "Failed to check user roles against restricted promotion ${item.name}")
                }
            }

            if(!isVisible) {
                continue
            }

            menuItems.add(CustomListItemContainer(item, hasAccess))
        }

        // Keeps a promotion only if it has started and not yet ended. A null start counts as
        // already started (−1), and a null end counts as never ending (1).
        val now = Date()
        val actuallyShownItems = ArrayList<CustomListItemContainer>()
        for (i in menuItems)  {
            // Worked case: a start one hour from now gives compareTo ≥ 0 and is skipped. A null
            // start with an end tomorrow gives −1 and 1 and is kept. An end exactly equal to now
            // is skipped.
            if ((i.item.startTime?.compareTo(now) ?: -1) >= 0 || (i.item.endTime?.compareTo(now) ?: 1) <= 0) {
                continue
            }
            actuallyShownItems.add(i)
        }

        // The live list is replaced only after filtering, so the adapter never sees an unfiltered
        // list.
        promosItems.clear()
        promosItems.addAll(actuallyShownItems)

        val promosLayout = binding.panel.dynamicContainer.findViewWithTag<ConstraintLayout>("Promotions")
        if(promosLayout == null) {
            Timber.e("Failed to locate promotions layout in dynamic container")
            //no-op, we can assume this error doesn't prejudice our ability to do anything else
        }

        if(promosItems.isNotEmpty()) {
            promosLayout?.let {
                it.show()
            }

            // placeholder entry rendered as the "see all" card
            promosItems.add(CustomListItemContainer(CustomListItem(-2196L), true))
            promosAdapter.notifyDataSetChanged()
        }
        else {
            promosLayout?.let {
                it.hide()
            }
        }
    }

    /**
     * Slides the panel down out of view and fades in the description, all within one 650 ms set.
     * Returns early without an activity or when already revealed.
     */
    private fun revealDescription() {
        activity ?: return

        if(isDescriptionRevealed) {
            return
        }

        binding.descriptionScrollView.show()

        binding.descriptionToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(descriptionToggleIconUp, null, null, null)
        binding.descriptionToggle.text = getString(R.string.EngagefullyNextHomeDescriptionCollapseLabel)
        // Blocks taps for the duration of the animation. The end listener makes the toggle
        // clickable again.
        binding.descriptionToggle.isClickable = false

        // Turns off touches on the panel and puts it back at the top. Because the toggle's alpha
        // follows the scroll position, the toggle becomes fully visible again.
        binding.panelScrollView.allowTouches = false
        binding.panelScrollView.scrollTo(0,0)

        val descriptionAlpha = ObjectAnimator.ofFloat(binding.descriptionScrollView, View.ALPHA, 0f, 1f)

        // Moves the panel down by the root's height plus 5 percent of its bottom, so the panel
        // leaves the screen. With top 0 and bottom 2000, the panel moves 2100 px.
        val scrollUp = ObjectAnimator.ofFloat(binding.panel.panelRoot, View.TRANSLATION_Y, 0f, ((binding.root.bottom * 1.05) - binding.root.top).toFloat())

        // Only this animator has a listener. All three run together with the set's duration, so
        // its end marks the end of the whole transition.
        val contentAlpha = ObjectAnimator.ofFloat(binding.panel.dynamicContainer, View.ALPHA, 1f, 0f)
        contentAlpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The panel is hidden only after the fade, so it stays visible while it slides. The
            // try block catches failures in these view calls and only logs them.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    binding.panelScrollView.hide()
                    isDescriptionRevealed = true

                    binding.descriptionToggle.isClickable = true
                }
                catch (e: Exception) {
                    Timber.e(e, "Failed to hide binding.panel.dynamicContainer")
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        val animationDuration = 650L
        val animationInterpolator = FastOutSlowInInterpolator()

        val animatorSet = AnimatorSet()
        animatorSet.duration = animationDuration
        animatorSet.interpolator = animationInterpolator
        // playTogether starts all three at once. The set's duration and interpolator apply to each
        // of them.
        animatorSet.playTogether(descriptionAlpha, scrollUp, contentAlpha)
        animatorSet.start()
    }

    /**
     * Reverses revealDescription: the panel is shown again and slides back to translation 0 while
     * the description fades out.
     */
    private fun hideDescription() {
        activity ?: return

        if(!isDescriptionRevealed) {
            return
        }

        // The panel is shown first, so it can be seen during its slide back into place.
        binding.panelScrollView.show()

        binding.descriptionToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(descriptionToggleIconDown, null, null, null)
        binding.descriptionToggle.text = getString(R.string.EngagefullyNextHomeDescriptionExpandLabel)
        binding.descriptionToggle.isClickable = false

        // Touches on the panel are turned back on at the start, not at the end of the animation.
        binding.panelScrollView.allowTouches = true

        val descriptionAlpha = ObjectAnimator.ofFloat(binding.descriptionScrollView, View.ALPHA, 1f, 0f)

        // Starts from the same offset that revealDescription uses and goes to 0. A change to one
        // formula must be made in the other as well.
        val scrollUp = ObjectAnimator.ofFloat(binding.panel.panelRoot, View.TRANSLATION_Y, ((binding.root.bottom * 1.05) - binding.root.top).toFloat(), 0f)

        val contentAlpha = ObjectAnimator.ofFloat(binding.panel.dynamicContainer, View.ALPHA, 0f, 1f)
        contentAlpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Resets both scroll views to the top, so the next reveal starts at the beginning of
            // the text.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    binding.descriptionScrollView.hide()
                    binding.panelScrollView.scrollTo(0,0)
                    binding.descriptionScrollView.scrollTo(0,0)
                    isDescriptionRevealed = false

                    binding.descriptionToggle.isClickable = true
                }
                catch (e: Exception) {
                    Timber.e(e, "Failed to hide binding.descriptionScrollView")
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        val animationDuration = 650L
        val animationInterpolator = FastOutSlowInInterpolator()

        val animatorSet = AnimatorSet()
        animatorSet.duration = animationDuration
        animatorSet.interpolator = animationInterpolator
        animatorSet.playTogether(descriptionAlpha, scrollUp, contentAlpha)
        animatorSet.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, so nothing may touch binding once the view is
        // destroyed. A new view gets its sections built again.
        _binding = null
        hasBuiltLayout = false
    }

    /**
     * Decides how to enter an event from its selection flags, and whether its navigation menu has
     * been downloaded yet.
     */
    private fun openEvent(item: Event) {
        val activityCopy = activity ?: return

        // For a selected event, stored nav menu items mean its content is present locally. Without
        // them the loader activity fetches the content first.
        if(item.isSelected == true) {
            val navMenuItemDao = ESApp.getInstance().daoSession.navMenuItemDao
            val navMenuItems = navMenuItemDao
                    .queryBuilder()
                    .where(NavMenuItemDao.Properties.EventId.eq(item.id))
                    .list()

            if(navMenuItems.isEmpty()) {
                val i = Intent(activityCopy, EventLoaderActivity::class.java)
                i.putExtra("EventID", item.id)
                i.putExtra("ContextEventID", item.id)
                // A local selection that the server does not have is sent with
                // SchemaChangeForceUpdate, so the loader refreshes it.
                if(item.isSelectedInApi == false) {
                    i.putExtra("SchemaChangeForceUpdate", true)
                }
                startActivity(i)
            }
            else {
                // The application-wide selected event is set before EventMainActivity starts.
                ESApp
                        .getInstance()
                        .selectedEvent = item

                Analytics.logEvent_event_entered(item)

                val i = Intent(activityCopy, EventMainActivity::class.java)
                i.putExtra("EventID", item.id)
                i.putExtra("ContextEventID", item.id)
                startActivity(i)
            }
        }
        else {
            // The event is selected on the server but not locally, so the loader fetches it.
            // Otherwise the user goes to the selection screen.
            if(item.isSelectedInApi == true) {
                val i = Intent(activityCopy, EventLoaderActivity::class.java)
                i.putExtra("EventID", item.id)
                i.putExtra("ContextEventID", item.id)
                startActivity(i)
            }
            else {
                val i = Intent(activityCopy, EventSelectionActivity::class.java)
                i.putExtra("EventID", item.id)
                startActivity(i)
            }
        }
    }

    private fun openAlert(item: TenantAlert) {
        activity ?: return

        val i = Intent(activity!!, EngagefullyNextAlertDetailActivity::class.java)
        i.putExtra("AlertID", item.id)
        startActivity(i)
    }

    /**
     * Opens a promotion's detail screen when the user has access. Otherwise it shows the
     * access-denied screen.
     */
    private fun openPromo(item: CustomListItemContainer) {
        val ctx = activity ?: return

        if (item.hasAccess) {
            val i = Intent(ctx, EngagefullyNextPromoDetailActivity::class.java)
            i.putExtra("id", item.item.id)
            startActivity(i)
        }
        else {
            val i = Intent(ctx, AccessDeniedActivity::class.java)
            i.putExtra("Title", item.item.name)
            // Falls back to the organization's general locked-menu text only when the item has no
            // text of its own (null).
            var customMessage = item.item.lockedItemInstructions
            if (customMessage == null) {
                customMessage = ESApp.getInstance().selectedOrg?.lockedMenuInstructions
            }
            i.putExtra("Subtitle", customMessage)
            startActivity(i)
        }
    }

    /**
     * Lists the selected organization's promotions. Does nothing without a selected organization.
     */
    private fun openPromosList() {
        val ctx = activity ?: return

        val tenantId = ESApp.getInstance().selectedOrg?.id ?: return

        val intent = Intent(ctx, EngagefullyNextPromoListActivity::class.java)
        intent.putExtra("ContextTenantID", tenantId)
        startActivity(intent)
    }

    /**
     * Routes a shortcut tap. First comes the access check, then stock items by the scheme of their
     * href, then the content types html, url, feed and list.
     */
    private fun selectShortcut(container: OrgMenuItemContainer) {
        val mainActivity = activity as? EngagefullyNextMainActivity ?: return

        val tenant = ESApp.getInstance().selectedOrg ?: return

        val item = container.item ?: return

        // Unlike openPromo, the subtitle always comes from the tenant's locked-menu instructions.
        if (!container.hasAccess()) {
            val i = Intent(mainActivity, AccessDeniedActivity::class.java)
            i.putExtra("Title", item.name)
            i.putExtra("Subtitle", tenant.lockedMenuInstructions)
            startActivity(i)
            return
        }

        // A null itemType counts as stock. A stock item whose href matches none of the branches
        // below does nothing.
        if(item.itemType == null || item.itemType.equals("stock", true)) {
            if(item.href != null && item.href.equals("screen://events", true)) {
                // Switches the host's tab when it has an events tab. Otherwise it opens the events
                // screen as its own activity. The announcements branch does the same for alerts.
                if(mainActivity.canSelectNavigationitem(R.id.events)) {
                    mainActivity.selectNavigationItem(R.id.events)
                }
                else {
                    val i = Intent(mainActivity, EngagefullyNextEventsActivity::class.java)
                    i.putExtra("Name", item.name)
                    startActivity(i)
                }
            }
            else if (item.href != null && item.href.startsWith("screen://conversations")) {
                val i = Intent(mainActivity, MessagesListActivity::class.java)
                i.putExtra("Name", item.name)
                startActivity(i)
            }
            else if(item.href != null && item.href.equals("screen://announcements", true)) {
                if(mainActivity.canSelectNavigationitem(R.id.alerts)) {
                    mainActivity.selectNavigationItem(R.id.alerts)
                }
                else {
                    val i = Intent(mainActivity, EngagefullyNextAlertListActivity::class.java)
                    i.putExtra("Name", item.name)
                    startActivity(i)
                }
            }
            else if(item.href != null && item.href.equals("screen://community", true)) {
                // Checks whether the tenant's configured package is installed. If that check
                // throws, it counts as not installed, and the built-in community screen is used
                // instead.
                var hasMC = false

                try {
                    val installedPackages = mainActivity.packageManager.getInstalledPackages(0)
                    for (packageInfo in installedPackages) {
                        if (packageInfo.packageName == tenant.memberCentricPackageId) {
                            hasMC = true
                            break
                        }
                    }
                }
                catch (e: Exception) {
                    Timber.e(e, "Exception caught while attempting to search for MemberCentric on the device")
                }

                if (hasMC) {
                    val mcAppName = tenant.memberCentricAppName
                    val mcPackageName = tenant.memberCentricPackageId
                    val mcTenantCode = tenant.memberCentricTenantCode

                    // Launches the installed package in a new task that clears its old one. If no
                    // launch intent exists, nothing happens and no message is shown.
                    try {
                        Analytics.logEvent_memberCentric_launched(tenant, null, mcAppName)

                        val pm = mainActivity.packageManager
                        if (pm != null) {
                            val launchActivity = pm.getLaunchIntentForPackage(mcPackageName)
                            if (launchActivity != null) {
                                launchActivity.action = Intent.ACTION_MAIN
                                launchActivity.addCategory(Intent.CATEGORY_LAUNCHER)
                                launchActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                                if (!mcTenantCode.isNullOrBlank()) {
                                    launchActivity.putExtra("TenantCode", mcTenantCode)
                                }
                                startActivity(launchActivity)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Unable to launch MemberCentric")
                        // The error string has an [AppName] placeholder. It is replaced with the
                        // configured app name, or with an empty string when none is set.
                        val msg = this@EngagefullyNextHomeFragment.resources
                                .getString(R.string.ErrorUnableToLaunchMemberCentric)
                                .replace("[AppName]", mcAppName ?: "")
                        mainActivity.toast(msg)
                    }
                } else {
                    val i = Intent(mainActivity, CommunityActivity::class.java)
                    i.putExtra("Name", item.name)
                    startActivity(i)
                }
            }
            else if(item.href != null && item.href.equals("screen://about", true)) {
                val i = Intent(mainActivity, AboutThisAppActivity::class.java)
                i.putExtra("Name", item.name)
                i.putExtra("ProductFlavor", "Engagefully")
                startActivity(i)
            }
            else if (item.href != null && item.href.startsWith("screen://dashboard")) {
                val i = Intent(mainActivity, DashboardActivity::class.java)
                i.putExtra("Name", item.name)
                startActivity(i)
            }
            else if (item.href != null && item.href.startsWith("http")) {
                val i = Intent(mainActivity, WebViewActivity::class.java)
                var url = item.href
                if (item.isGateway == true) {
                    url = url.appendAuthToken(mainActivity)
                }
                i.putExtra("URL", url)
                i.putExtra("Title", item.name)
                i.putExtra("Fit", true)
                startActivity(i)
            }
            else if(item.href != null && item.href.equals("screen://my-organizations", true)) {
                startActivity(Intent(mainActivity, MyOrgsActivity::class.java))
            }
            else if(item.href != null && item.href.equals("screen://widget-dashboard", true)) {
                val i = Intent(mainActivity, DashboardWidgetInfoActivity::class.java)
                i.putExtra("Name", item.name)
                startActivity(i)
            }
            else if(item.href != null && item.href.equals("screen://org-shortcut", true)) {
                val i = Intent(mainActivity, OrgShortcutInfoActivity::class.java)
                i.putExtra("Name", item.name)
                startActivity(i)
            }
            else if(item.href != null && item.href.equals("screen://help", true)) {
                val i = Intent(mainActivity, HelpActivity::class.java)
                i.putExtra("Name", item.name)
                startActivity(i)
            }
            else if(item.href != null && item.href.startsWith("class://")) {
                val className = item.href.substring("class://".length)
                try {
                    val obj = Class.forName(className).newInstance()
                    if(obj is BaseActivity) {
                        val i = Intent(mainActivity, obj.javaClass)
                        i.putExtra("Name", item.name)
                        startActivity(i)
                    }
                }
                catch (ex: Exception) {
                    Timber.e(ex, "Unable to instantiate custom class: $className")
                }
            }
        }
        else if(item.itemType.equals("html", true)) {
            val i = Intent(mainActivity, WebViewActivity::class.java)
            ContentStash.activeTextBlob = item.content

            Analytics.logView_htmlContent(ESApp.getInstance().selectedOrg, null, item.id)

            i.putExtra("ContentType", "HTML")
            i.putExtra("Title", item.name)
            startActivity(i)
        }
        else if(item.itemType.equals("url", true)) {
            val i = Intent(mainActivity, WebViewActivity::class.java)
            var url = item.href
            if (item.isGateway == true) {
                url = url.appendAuthToken(mainActivity)
            }
            i.putExtra("URL", url)
            i.putExtra("Title", item.name)
            startActivity(i)
        }
        else if(item.itemType.equals("feed", true)) {
            ContentStash.activeFeedJson = item.content

            val i = Intent(mainActivity, FeedActivity::class.java)
            i.putExtra("id", item.id)
            startActivity(i)
        }
        else if(item.itemType.equals("list", true)) {
            val i = Intent(mainActivity, CustomContentListActivity::class.java)
            i.putExtra("id", item.listDefinitionId)
            i.putExtra("Name", item.name)
            startActivity(i)
        }
        else {
            Timber.e("Unrecognized custom navigation item type: " + item.itemType)
        }
    }

    /**
     * Confirms the removal of a shortcut. Only the positive button acts, by calling
     * deleteShortcut.
     */
    private fun showShortcutDeletePrompt(item: OrgMenuItemContainer) {
        val dfrag = MultiButtonDialogFragment.newInstance()
        val bundle = Bundle()
        bundle.putInt("iconId", 0)
        bundle.putString("title", getString(R.string.EngagefullyNextDeleteShortcutTitle))
        bundle.putString("message", getString(R.string.EngagefullyNextDeleteShortcutMessage))
        bundle.putString("yesButtonText", getString(R.string.EngagefullyNextDeleteShortcutConfirm))
        bundle.putString("noButtonText", getString(android.R.string.cancel))
        dfrag.arguments = bundle
        dfrag.setListener(object : MultiButtonDialogFragmentListener {
            override fun onPositiveActionSelected() {
                deleteShortcut(item)
            }

            override fun onNegativeActionSelected() {

            }

            override fun onNeutralActionSelected() {

            }
        })
        dfrag.show(parentFragmentManager, "YesNoDialogFragment")
    }

    /**
     * Removes a shortcut from storage and rebuilds the carousel. Items without an id, or a call
     * made with no selected organization, are ignored.
     */
    private fun deleteShortcut(item: OrgMenuItemContainer) {
        val menuItem = item.item ?: return

        val menuItemId = menuItem.id ?: return

        val tenant = ESApp.getInstance().selectedOrg ?: return

        // Deletes every shortcut row pointing at this menu item. forCurrentThread gives the
        // greenDAO query instance for the calling thread. The delete runs without detaching cached
        // entities.
        ESApp
                .getInstance()
                .daoSession
                .tenantNavMenuItemShortcutDao
                .queryBuilder()
                .where(TenantNavMenuItemShortcutDao.Properties.TenantNavMenuItemId.eq(menuItemId))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities()

        // A reload is needed because the adapter shows shortcutItems, which this delete does not
        // touch.
        loadShortcuts(tenant)
    }

    /**
     * Recomputes the unread alert count and pushes it to the widgets, the alerts tab and the
     * section label, but only when the count differs from the cached one.
     */
    private fun updateAlertsBadgeCount() {
        val tenant = ESApp.getInstance().selectedOrg ?: return

        val mainActivity = activity as? EngagefullyNextMainActivity ?: return

        val oldVal = alertsBadgeCount
        val newVal = Tools.calculateOrgAlertsBadgeCount(tenant)

        // The cache starts at 0, so a fresh fragment with 0 unread alerts changes nothing and the
        // label keeps its state from inflation.
        if(oldVal != newVal) {
            alertsBadgeCount = newVal
            Tools.updateWidgets(tenant)
            mainActivity.setTabBarBadge(R.id.alerts, alertsBadgeCount > 0, alertsBadgeCount)

            if(alertsBadgeCount > 0){
                // The label text comes from a format string given the count.
                alertsUnread?.let { it.show() }
                alertsUnread?.text = getString(R.string.EngagefullyNextHomeAnnouncementsUnread, alertsBadgeCount)
            }
            else {
                alertsUnread?.let { it.hide() }
            }
        }
    }

    /**
     * Same pattern as the alert count, for the events tab. The shortcut cards read the cached
     * value when they bind.
     */
    private fun updateEventsBadgeCount() {
        val tenant = ESApp.getInstance().selectedOrg ?: return

        val mainActivity = activity as? EngagefullyNextMainActivity ?: return

        val oldVal = eventsBadgeCount
        val newVal = Tools.calculateOrgEventsBadgeCount(tenant)

        if(oldVal != newVal) {
            eventsBadgeCount = newVal
            Tools.updateWidgets(tenant)
            mainActivity.setTabBarBadge(R.id.events, eventsBadgeCount > 0, eventsBadgeCount)
        }
    }

    /**
     * Explains how to add shortcuts. The positive button switches the host to its menu tab.
     */
    private fun showShortcutDialog() {
        val dfrag = MultiButtonDialogFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.EngagefullyNextAddShortcutTutorialTitle))
        bundle.putString("message", getString(R.string.EngagefullyNextAddShortcutTutorialMessage))
        bundle.putString("yesButtonText", getString(R.string.EngagefullyNextAddShortcutTutorialYes))
        bundle.putString("noButtonText", getString(R.string.EngagefullyNextAddShortcutTutorialNo))
        dfrag.arguments = bundle
        dfrag.setListener(object : MultiButtonDialogFragmentListener {
            override fun onPositiveActionSelected() {
                // The host is checked when the button is pressed, because the dialog can outlive
                // the fragment's attachment.
                val hostActivity = activity as? EngagefullyNextMainActivity ?: return
                hostActivity.selectNavigationItem(R.id.menu)
            }

            override fun onNegativeActionSelected() {

            }

            override fun onNeutralActionSelected() {

            }
        })
        dfrag.show(parentFragmentManager, "YesNoDialogFragment")
    }

    /**
     * One base type lets ShortcutItemAdapter hold both real shortcut cards and the add card.
     */
    private abstract class ShortcutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindResult(item: OrgMenuItemContainer)
    }

    /**
     * Draws one shortcut card: its color, icon, label, and a status corner showing either a lock
     * or a count badge.
     */
    private inner class ShortcutItemViewHolder(itemView: View) : ShortcutViewHolder(itemView) {
        val card: CardView
        val icon: ImageView
        val label: TextView
        val statusContainer: FrameLayout
        val badge: TextView
        val lock: ImageView

        init {
            card = itemView.findViewById(R.id.card)
            icon = itemView.findViewById(R.id.icon)
            label = itemView.findViewById(R.id.label)
            badge = itemView.findViewById(R.id.badge)
            lock = itemView.findViewById(R.id.lock)
            statusContainer = itemView.findViewById(R.id.statusContainer)
        }

        /**
         * Click and long-click are set again on each bind, because a recycled holder must act on
         * its new item.
         */
        override fun bindResult(item: OrgMenuItemContainer) {
            card.setOnClickListener {
                selectShortcut(item)
            }

            card.setOnLongClickListener {
                showShortcutDeletePrompt(item)
                true
            }

            val menuItem = item.item

            // The group color, or the branding color when the group is missing, tints the icon and
            // the status background. A generated shade of it fills the card.
            val itemColor = menuItem?.groupId?.let { menuItemGroupColors[it] } ?: brandingColor
            val cardBackgroundColor = Tools.generateColorShade(itemColor)
            card.setCardBackgroundColor(cardBackgroundColor)

            if(menuItem?.icon != null) {
                try {
                    // The icon name is turned into a drawable resource id by name. A name with no
                    // matching drawable gives id 0.
                    val iconName = Tools.getIconName(menuItem.icon, true)
                    icon.setImageDrawable(
                        AppCompatResources.getDrawable(
                           ESApp.getInstance(),
                           resources.getIdentifier(iconName, "drawable", ESApp.getInstance().packageName)
                        )
                    )

                    icon.setImageTintList(ColorStateList.valueOf(itemColor))
                }
                catch (ex: Exception) {
                    Timber.e(ex, "Unable to load menu item icon: ${menuItem.icon}")
                    // Clears the image, so a recycled holder does not keep the previous item's
                    // icon.
                    icon.setImageResource(0)
                }
            }
            else {
                icon.setImageResource(0)
            }
            label.text = menuItem?.name

            // A locked item always shows the gray lock and no count, even for the announcements or
            // events shortcut.
            if (!item.hasAccess()) {
                statusContainer.background.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP)
                badge.hide()
                lock.show()
            }
            else {
                lock.hide()

                // Only the announcements and events hrefs carry counts, taken from the cached
                // badge fields. For example, with alertsBadgeCount 3, the announcements shortcut
                // shows "3".
                if (menuItem?.href.equals("screen://announcements", true) && alertsBadgeCount > 0) {
                    badge.text = alertsBadgeCount.toString()
                    statusContainer.background.setColorFilter(itemColor, PorterDuff.Mode.SRC_ATOP)
                    badge.show()
                }
                else if (menuItem?.href.equals("screen://events", true) && eventsBadgeCount > 0) {
                    badge.text = eventsBadgeCount.toString()
                    statusContainer.background.setColorFilter(itemColor, PorterDuff.Mode.SRC_ATOP)
                    badge.show()
                }
                else {
                    badge.hide()
                }
            }

            // The status corner is shown only when it has a lock or a badge to show.
            statusContainer.showIf(badge.isVisible() || lock.isVisible())
        }
    }

    /**
     * Holder for the trailing placeholder card. A tap on it opens the shortcut tutorial dialog.
     */
    private inner class ShortcutAddViewHolder(itemView: View) : ShortcutViewHolder(itemView) {
        val container: ConstraintLayout

        init {
            container = itemView.findViewById(R.id.container)
        }

        override fun bindResult(item: OrgMenuItemContainer) {
            container.setOnClickListener {
                showShortcutDialog()
            }
        }
    }

    private inner class ShortcutItemAdapter : RecyclerView.Adapter<ShortcutViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
            // Type 2 is returned by getItemViewType for the placeholder. Every other type uses the
            // normal card layout.
            return if(viewType == 2) {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.listitem_engagefullynext_shortcut_add, parent, false)
                ShortcutAddViewHolder(view)
            }
            else {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.listitem_engagefullynext_shortcut_item, parent, false)
                ShortcutItemViewHolder(view)
            }
        }

        override fun getItemViewType(position: Int): Int {
            try {
                val item = shortcutItems[position].item
                if(item?.id != null) {
                    // Matches the id of the placeholder row that loadShortcuts appends. Any other
                    // id, or a lookup failure, falls through to type 1.
                    if(item.id == -2193L) {
                        return 2
                    }
                }
            }
            catch (e: Exception) {
                Timber.e(e, "Failed to determine item view type for position $position")
            }

            return 1
        }

        override fun getItemCount(): Int {
            return shortcutItems.size
        }

        override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
            holder.bindResult(shortcutItems[position])
        }
    }

    /**
     * Shared base for the event card and the trailing "see all" card in EventsAdapter.
     */
    private abstract class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindResult(item: Event)
    }

    /**
     * Draws one event card with its logo, a date and location label, and a status pill.
     */
    private inner class EventItemViewHolder(itemView: View) : EventViewHolder(itemView) {
        var card: CardView
        var image: ImageView
        var label: TextView
        var pill: TextView

        init {
            card = itemView.findViewById(R.id.card)
            image = itemView.findViewById(R.id.image)
            label = itemView.findViewById(R.id.label)
            pill = itemView.findViewById(R.id.pill)
        }

        override fun bindResult(item: Event) {
            card.setOnClickListener {
                openEvent(item)
            }
            card.setCardBackgroundColor(brandingColor)

            // Image requests are capped at screenWidthPx. A null logo URL passes null to load.
            val picasso = PicassoHttp.getInstance(ESApp.getInstance())
            picasso?.load(item.logoUrl?.withMaxSize(screenWidthPx))?.into(image)

            // Empties the shared builder, because the formatter would otherwise add this event's
            // text after the previous card's text.
            formatterSb.setLength(0)
            label.text = Tools.fromHtml(Tools.generateDateAndLocationStringForEvent(
                    ESApp.getInstance(),
                    formatter,
                    item,
                    1))

            // The pill compares the dates with the time of binding. An event that ended an hour
            // ago is listed among upcoming ones by loadEvents but shows the past pill here.
            val now = Date()
            val isHappeningNow = item.startDate.before(now) && item.endDate.after(now)
            val isPast = item.endDate.before(now)

            pill.setTextColor(item.brandingColor ?: brandingColor)
            if (isHappeningNow) {
                pill.showText(getString(R.string.EngagefullyNextEventHappeningNow))
            }
            else if (isPast) {
                pill.showText(getString(R.string.EngagefullyNextEventPast))
            }
            else {
                pill.showText(getString(R.string.EngagefullyNextUpcomingEvent))
            }
        }
    }

    /**
     * The "see all" card switches the host to its events tab. It does nothing under another host.
     */
    private inner class EventAllViewHolder(itemView: View) : EventViewHolder(itemView) {
        val card: CardView
        val background: View
        val icon: ImageView
        val label: TextView

        init {
            card = itemView.findViewById(R.id.card)
            background = itemView.findViewById(R.id.background)
            icon = itemView.findViewById(R.id.icon)
            label = itemView.findViewById(R.id.label)
        }

        override fun bindResult(item: Event) {
            card.setOnClickListener {
                val hostActivity = activity as? EngagefullyNextMainActivity ?: return@setOnClickListener
                hostActivity.selectNavigationItem(R.id.events)
            }
            background.setBackgroundColor(brandingColor)

            icon.setColorFilter(brandingColor)
            label.setTextColor(brandingColor)
        }
    }

    /**
     * Chooses the card type by matching the placeholder id that loadEvents appends.
     */
    private inner class EventsAdapter : RecyclerView.Adapter<EventViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
             return if(viewType == 4) {
                 val view = LayoutInflater.from(parent.context)
                         .inflate(R.layout.listitem_engagefullynext_home_events_all, parent, false)
                 EventAllViewHolder(view)
             }
             else {
                 val view = LayoutInflater.from(parent.context)
                         .inflate(R.layout.listitem_engagefullynext_home_event, parent, false)
                 EventItemViewHolder(view)
             }

        }

        /**
         * Type 4 for the placeholder, 3 for everything else, including rows whose lookup throws.
         */
        override fun getItemViewType(position: Int): Int {
            try {
                val item = eventsItems[position]
                if(item.id != null){
                    if(item.id == -2194L) {
                        return 4
                    }
                }
            }
            catch (e: Exception) {
                Timber.e(e, "Failed to determine events item view type for position $position")
            }

            return 3
        }

        override fun getItemCount(): Int {
            return eventsItems.size
        }

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
            holder.bindResult(eventsItems[position])
        }
    }

    /**
     * Shared base for the alert card and the trailing "see all" card in AlertsAdapter.
     */
    private abstract class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindResult(item: TenantAlert)
    }

    /**
     * Draws one alert with its title, date, time and a read-state marker.
     */
    private inner class AlertItemViewHolder(itemView: View) : AlertViewHolder(itemView) {
        var card: CardView
        var title: TextView
        var date: TextView
        var timestamp: TextView
        var bottomBar: View
        var unread: ImageView
        var important: ImageView

        init {
            card = itemView.findViewById(R.id.card)
            title = itemView.findViewById(R.id.title)
            date = itemView.findViewById(R.id.date)
            timestamp = itemView.findViewById(R.id.timestamp)
            bottomBar = itemView.findViewById(R.id.bottomBar)
            unread = itemView.findViewById(R.id.unread)
            important = itemView.findViewById(R.id.important)
        }

        /**
         * The listener is set again on each bind, so a recycled card opens its current alert.
         */
        override fun bindResult(item: TenantAlert) {
            card.setOnClickListener {
                openAlert(item)
            }
            bottomBar.setBackgroundColor(brandingColor)
            title.text = item.title
            date.text = dateFormat.format(item.datestamp)
            timestamp.text = timeFormat.format(item.datestamp)

            // A seen alert has a plain title. The unread marker is made invisible, which keeps its
            // space, and the important marker is removed.
            if(item.seen != null && item.seen == true) {
                title.setTypeface(null, Typeface.NORMAL)
                unread.makeInvisible()
                important.hide()
            }
            else {
                title.setTypeface(null, Typeface.BOLD)

                // An unseen alert shows exactly one marker: the important icon when urgent, the
                // unread dot otherwise.
                if(item.isUrgent != null && item.isUrgent == true) {
                    important.show()
                    important.setColorFilter(brandingColor)
                    unread.hide()
                }
                else {
                    unread.show()
                    unread.setColorFilter(brandingColor)
                    important.hide()
                }
            }
        }
    }

    /**
     * The "see all" card switches the host to its alerts tab.
     */
    private inner class AlertAllViewHolder(itemView: View) : AlertViewHolder(itemView) {
        val card: CardView
        val background: View
        val icon: ImageView
        val label: TextView

        init {
            card = itemView.findViewById(R.id.card)
            background = itemView.findViewById(R.id.background)
            icon = itemView.findViewById(R.id.icon)
            label = itemView.findViewById(R.id.label)
        }

        override fun bindResult(item: TenantAlert) {
            card.setOnClickListener {
                val hostActivity = activity as? EngagefullyNextMainActivity ?: return@setOnClickListener
                hostActivity.selectNavigationItem(R.id.alerts)
            }
            background.setBackgroundColor(brandingColor)

            icon.setColorFilter(brandingColor)
            label.setTextColor(brandingColor)
        }
    }

    /**
     * Types 5 and 6 keep alert rows apart from the other adapters' types. Type 6 marks the
     * placeholder that loadAlerts appends.
     */
    private inner class AlertsAdapter : RecyclerView.Adapter<AlertViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
            return if(viewType == 6) {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.listitem_engagefullynext_home_alerts_all, parent, false)
                AlertAllViewHolder(view)
            }
            else {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.listitem_engagefullynext_home_alert, parent, false)
                AlertItemViewHolder(view)
            }
        }

        override fun getItemViewType(position: Int): Int {
            try {
                val item = alertsItems[position]
                if(item.id != null){
                    if(item.id == -2195L) {
                        return 6
                    }
                }
            }
            catch (e: Exception) {
                Timber.e(e, "Failed to determine alerts item view type for position $position")
            }

            return 5
        }

        override fun getItemCount(): Int {
            return alertsItems.size
        }

        override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
            holder.bindResult(alertsItems[position])
        }
    }

    /**
     * Shared base for the promotion card and the trailing "see all" card in PromosAdapter.
     */
    private abstract class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindResult(item: CustomListItemContainer)
    }

    /**
     * Draws one promotion with its image, name and a lock when the user lacks access.
     */
    private inner class PromoItemViewHolder(itemView: View) : PromoViewHolder(itemView) {
        var card: CardView
        var image: ImageView
        var label: TextView
        var lock: ImageView
        var bottomBar: View

        init {
            card = itemView.findViewById(R.id.card)
            image = itemView.findViewById(R.id.image)
            label = itemView.findViewById(R.id.label)
            lock = itemView.findViewById(R.id.lock)
            bottomBar = itemView.findViewById(R.id.bottomBar)
        }

        override fun bindResult(item: CustomListItemContainer) {
            card.setOnClickListener {
                openPromo(item)
            }

            val picasso = PicassoHttp.getInstance(ESApp.getInstance())
            // The image URL goes through withMaxSize with the screen width.
            picasso?.load(item.item.impressionImageUrl.withMaxSize(screenWidthPx))?.into(image)
            label.text = item.item.name
            lock.showIfNot(item.hasAccess)
            bottomBar.setBackgroundColor(brandingColor)
        }
    }

    /**
     * The "see all" card opens the promotions list for the selected organization, rather than
     * switching a tab as the event and alert cards do.
     */
    private inner class PromoAllViewHolder(itemView: View) : PromoViewHolder(itemView) {
        val card: CardView
        val background: View
        val icon: ImageView
        val label: TextView

        init {
            card = itemView.findViewById(R.id.card)
            background = itemView.findViewById(R.id.background)
            icon = itemView.findViewById(R.id.icon)
            label = itemView.findViewById(R.id.label)
        }

        override fun bindResult(item: CustomListItemContainer) {
            card.setOnClickListener {
                openPromosList()
            }
            background.setBackgroundColor(brandingColor)

            icon.setColorFilter(brandingColor)
            label.setTextColor(brandingColor)
        }
    }

    /**
     * Chooses the card type by the id of the wrapped item. Type 8 marks the placeholder that
     * loadPromos appends, and any other row is type 7.
     */
    private inner class PromosAdapter : RecyclerView.Adapter<PromoViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
            return if(viewType == 8) {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.listitem_engagefullynext_home_promos_all, parent, false)
                PromoAllViewHolder(view)
            }
            else {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.listitem_engagefullynext_home_promo, parent, false)
                PromoItemViewHolder(view)
            }
        }

        override fun getItemViewType(position: Int): Int {
            try {
                val item = promosItems[position]
                if(item.item.id != null){
                    if(item.item.id == -2196L) {
                        return 8
                    }
                }
            }
            catch (e: Exception) {
                Timber.e(e, "Failed to determine item view type for position $position")
            }

            return 7
        }

        override fun getItemCount(): Int {
            return promosItems.size
        }

        override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
            holder.bindResult(promosItems[position])
        }
    }
}
