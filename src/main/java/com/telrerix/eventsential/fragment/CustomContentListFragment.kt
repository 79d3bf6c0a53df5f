/*
 * Lists one custom list's items in a ListView from TwoLineAdapter.listView, with an optional
 * header taken from the list definition. On each resume, loadData reads the user's role ids for
 * the selected org and queries that org's active items in the list by SortOrder. withAccess then
 * drops hidden items and marks locked ones. Tapping a row passes its container to open, which
 * starts the detail screen or the access-denied screen.
 */
package com.telrerix.eventsential.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.activity.AccessDeniedActivity
import com.telrerix.eventsential.activity.CustomListDetailActivity
import com.telrerix.eventsential.greendao.CustomListItem
import com.telrerix.eventsential.greendao.dao.CustomListItemDao
import com.telrerix.eventsential.greendao.dao.UserRoleDao
import com.telrerix.eventsential.model.CustomListItemContainer
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Tools
import com.telrerix.eventsential.util.TwoLineAdapter

/**
 * The active items of one custom list ("id", a CustomListDefinition id) of the selected org, in
 * SortOrder, under the list's header text. As on Home, "Hidden" items are left out and items that
 * need a role the user lacks are locked: they show a lock and open the access-denied screen.
 */
class CustomContentListFragment : BaseFragment() {
    /**
     * The CustomListDefinition id, kept as a string. While it is null, loadData shows nothing.
     */
    private var listId: String? = null
    private lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listId = arguments?.getString("id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listView = TwoLineAdapter.listView(inflater.context)
        // The header text is read once, when the view is created, and is not refreshed on resume.
        val headerText = listId?.let { ESApp.instance.daoSession.customListDefinitionDao.load(it) }?.headerText
        if (!headerText.isNullOrBlank()) {
            val header = TextView(inflater.context)
            val padding = Tools.convertDipsIntoPx(inflater.context, 16)
            header.setPadding(padding, padding, padding, padding)
            header.text = headerText
            // The header is not selectable and carries null data. It shifts row positions, so the
            // click listener asks the parent for the item instead of indexing the items list.
            listView.addHeaderView(header, null, false)
        }
        // The safe cast skips the header, and any row without a container, without opening
        // anything.
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            (parent.getItemAtPosition(position) as? CustomListItemContainer)?.let { open(it) }
        }
        return listView
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun loadData() {
        // If the fragment is detached, no org is selected or there is no list id, the current
        // adapter stays as it is.
        val ctx = activity ?: return
        val org = ESApp.instance.selectedOrg ?: return
        val listId = listId ?: return
        val session = ESApp.instance.daoSession
        // These are the role ids the user holds in this org. Using a set keeps the per-item
        // membership checks cheap.
        val roles = session.userRoleDao.queryBuilder().where(UserRoleDao.Properties.TenantId.eq(org.id)).list().map { it.roleId }.toSet()
        // Only active items of this list and this org are returned, in ascending SortOrder.
        // mapNotNull then drops the ones withAccess hides.
        val items = session.customListItemDao.queryBuilder()
                .where(CustomListItemDao.Properties.ListDefinitionId.eq(listId), CustomListItemDao.Properties.TenantId.eq(org.id),
                        CustomListItemDao.Properties.IsActive.eq(true))
                .orderAsc(CustomListItemDao.Properties.SortOrder)
                .list().mapNotNull { withAccess(it, roles) }

        // Each load sets a new adapter, which replaces the rows from the previous resume.
        listView.adapter = TwoLineAdapter(ctx, items) { container, title, detail ->
            title.text = container.item.name
            // Locked rows show the platform lock icon after the title. Rows with access show no
            // icon.
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (container.hasAccess) 0 else android.R.drawable.ic_lock_lock, 0)
            detail.maxLines = 2
            detail.ellipsize = TextUtils.TruncateAt.END
            // The HTML text is turned into plain trimmed text and cut to two lines with an
            // ellipsis.
            detail.showText(Tools.fromHtml(container.item.aboutContent).toString().trim())
        }
    }

    /** Home's rules: null when the item is hidden from the user; else the item and whether it opens. */
    private fun withAccess(item: CustomListItem, roles: Set<String>): CustomListItemContainer? {
        // Comparisons ignore case. A null visibility leaves the item visible and open.
        var visible = !item.visibility.equals("Hidden", true)
        var hasAccess = true
        // Only items whose visibility is neither null nor "Visible", and which have access
        // requirements, are checked. The requirements are role ids separated by "|", and one match
        // grants access. For example, "Hidden" with "a|b" is shown and opens for roles {b}, but is
        // dropped for roles {}. Any other visibility with no match is shown locked.
        if (item.visibility != null && !item.visibility.equals("Visible", true) && item.accessRequirements != null) {
            hasAccess = item.accessRequirements.split("|").any { it in roles }
            // A matching role also reveals a hidden item.
            if (hasAccess) visible = true
        }
        // Returning null lets mapNotNull in loadData remove the item.
        return if (visible) CustomListItemContainer(item, hasAccess) else null
    }

    private fun open(container: CustomListItemContainer) {
        val ctx = activity ?: return
        // With access, the detail screen gets the item's id. Without it, the access-denied screen
        // gets the item's name and its locked instructions, falling back to the org's locked menu
        // instructions.
        val intent = if (container.hasAccess) {
            Intent(ctx, CustomListDetailActivity::class.java).putExtra("id", container.item.id)
        } else {
            Intent(ctx, AccessDeniedActivity::class.java)
                    .putExtra("Title", container.item.name)
                    .putExtra("Subtitle", container.item.lockedItemInstructions ?: ESApp.instance.selectedOrg?.lockedMenuInstructions)
        }
        startActivity(intent)
    }
}
