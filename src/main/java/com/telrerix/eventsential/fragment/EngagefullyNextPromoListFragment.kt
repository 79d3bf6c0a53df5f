/*
 * Lists the selected organization's active promotions in a RecyclerView, after filtering them by
 * visibility, the user's roles and a date window. Tapping a card opens the detail screen, or an
 * access-denied screen for locked items. On each resume the screen width is read and loadData
 * rebuilds the role set and the shared items list. The inner adapter and view holder read those
 * fields directly, so they see whatever the last load stored.
 */
package com.telrerix.eventsential.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.AccessDeniedActivity
import com.telrerix.eventsential.activity.EngagefullyNextPromoDetailActivity
import com.telrerix.eventsential.databinding.FragmentEngagefullynextPromoListBinding
import com.telrerix.eventsential.greendao.dao.CustomListItemDao
import com.telrerix.eventsential.greendao.dao.UserRoleDao
import com.telrerix.eventsential.model.CustomListItemContainer
import com.telrerix.eventsential.util.Extensions.showIfNot
import com.telrerix.eventsential.util.Extensions.withMaxSize
import com.telrerix.eventsential.util.PicassoHttp
import com.telrerix.eventsential.util.Tools.getScreenWidth

import java.util.Date
import java.util.HashSet

import timber.log.Timber

class EngagefullyNextPromoListFragment : BaseFragment() {

    private var _binding: FragmentEngagefullynextPromoListBinding? = null
    private val binding get() = _binding!!

    /**
     * This single adapter reads the fragment's items list and is reattached on every load.
     */
    private var adapter = PromosAdapter()

    /**
     * Cleared and refilled in place by loadData; it is the adapter's only data source.
     */
    private var items = ArrayList<CustomListItemContainer>()

    /**
     * Role ids the user holds in the selected organization, used to unlock restricted promotions.
     */
    private val userRoles = HashSet<String>()

    private var screenWidthPx = 1080 // Fallback width until the real screen width is read

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEngagefullynextPromoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (activity == null) return
        // The width is read before loadData so that images bound afterward are sized for this
        // screen.
        screenWidthPx = activity!!.getScreenWidth()
        loadData()
    }

    override fun loadData() {
        super.loadData()
        val activity = activity ?: return
        // With no selected organization the method returns early, and the previously loaded list
        // stays as it was.
        val organization = ESApp.instance.selectedOrg ?: return

        // Cleared first so roles from an earlier load or another organization cannot unlock items.
        userRoles.clear()
        for (userRole in ESApp.instance.daoSession.userRoleDao.queryBuilder().where(UserRoleDao.Properties.TenantId.eq(organization.id)).list())
            userRoles.add(userRole.roleId)

        val tempItems =
            ESApp.instance.daoSession.customListItemDao.queryBuilder()
                .where(
                    CustomListItemDao.Properties.TenantId.eq(organization.id),
                    CustomListItemDao.Properties.ItemType.eq("promotion"),
                    CustomListItemDao.Properties.IsActive.eq(true)
                )
                .orderAsc(CustomListItemDao.Properties.SortOrder)
                .list()

        val itemContainers = ArrayList<CustomListItemContainer>()
        for (item in tempItems) {
            // Visibility null or "Visible" gives a visible, unlocked item. "Hidden" is dropped
            // unless a role matches. Any other value stays visible but locked unless a role
            // matches. For example, "Members" with requirements "a|b" and roles {b} is visible and
            // unlocked, while with roles {} it is shown with a lock.
            var visible = true
            var hasAccess = true

            if (item.visibility != null && item.visibility.equals("Hidden", true))
                visible = false

            if (item.visibility != null && !item.visibility.equals("Visible", true)) {
                try {
                    if (item.accessRequirements != null) {
                        val restrictions = item.accessRequirements.split("|")
                        if (restrictions.isNotEmpty()) {
                            hasAccess = false
                            for (restriction in restrictions) {
                                if (userRoles.contains(restriction)) {
                                    // A matching role also reveals a hidden item
                                    visible = true
                                    hasAccess = true
                                    break
                                }
                            }
                        }
                    }
                }
                catch (e: Exception) {
                    // On failure the flags keep whatever values they had reached, so the item is
                    // not dropped because of the error.
                    Timber.e(e, "Failed to check user roles against restricted promotion ${item.name}")
                }
            }

            if (visible) itemContainers.add(CustomListItemContainer(item, hasAccess))
        }

        // Remove items out of showing dates
        val today = Date()
        // Null dates leave that side open. A start at or after now, or an end at or before now,
        // removes the item. A start of yesterday with an end of tomorrow keeps it.
        val shownItems = itemContainers.filter {
            !(it.item.startTime != null && it.item.startTime >= today || it.item.endTime != null && it.item.endTime <= today)
        }

        items.clear()
        items.addAll(shownItems)

        // No notify call is made, so the refreshed list reaches the screen through this adapter
        // assignment.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
    }

    /**
     * Unlocked items open the detail screen by id. Locked ones open AccessDeniedActivity with the
     * item's name.
     */
    private fun openPromo(promo: CustomListItemContainer) {
        val activity = activity ?: return
        val intent =
            if (promo.hasAccess) {
                Intent(activity, EngagefullyNextPromoDetailActivity::class.java).apply {
                    putExtra("id", promo.item.id)
                }
            } else {
                Intent(activity, AccessDeniedActivity::class.java).apply {
                    putExtra("Title", promo.item.name)
                    // The item's own locked instructions take precedence; the organization's
                    // menu-level text is used only when the item has none.
                    putExtra("Subtitle", promo.item.lockedItemInstructions ?: ESApp.instance.selectedOrg?.lockedMenuInstructions)
                }
            }
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private inner class PromosAdapter() : RecyclerView.Adapter<PromoViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
            return PromoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_engagefullynext_promo, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
            holder.bindResult(items[position])
        }

    }

    private inner class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var card: CardView = itemView.findViewById(R.id.card)
        var image: ImageView = itemView.findViewById(R.id.image)
        var label: TextView = itemView.findViewById(R.id.label)
        var lock: ImageView = itemView.findViewById(R.id.lock)

        /**
         * The click listener is set again on every bind, so a recycled holder opens its current
         * item. The lock icon is shown only when access is missing.
         */
        fun bindResult(item: CustomListItemContainer) {
            this.card.setOnClickListener { openPromo(item) }
            // Uses the application instance for Picasso, so binding does not depend on the
            // fragment still being attached.
            PicassoHttp.getInstance(ESApp.instance)?.load(item.item.impressionImageUrl.withMaxSize(screenWidthPx))?.into(this.image)
            this.lock.showIfNot(item.hasAccess)
            this.label.text = item.item.name
        }

    }

}
