/*
 * Shows the exhibitors cached on the app as one grouped list, where tapping a row opens that
 * exhibitor's details and tapping the row's toggle cycles its interest level. onActivityCreated
 * loads the toggle drawables and installs the row click listener. loadData rebuilds the items list
 * from ESApp.instance.relatedExhibitorsCache and binds or refreshes the adapter. The adapter's
 * getView fills each row and stores the exhibitor id in the row's tag, which the click listener
 * reads back. The fragment and the adapter share one items list, so loadData changes it in place
 * instead of replacing it.
 */
package com.telrerix.eventsential.fragment

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.greendao.Appointment
import com.telrerix.eventsential.greendao.Exhibitor
import com.telrerix.eventsential.greendao.Session
import com.telrerix.eventsential.model.GroupedListItem
import com.telrerix.eventsential.model.GroupedListItemType
import com.telrerix.eventsential.util.EventTerminologyHelper.getExhibitorPropertyBooth
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.makeInvisible
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Tools.setGroupedListItemViews
import com.telrerix.eventsential.util.Tools.terminatePreviousGroupIfNecessary
import timber.log.Timber
import java.util.Comparator
import java.util.Date
import java.util.Locale

class RelatedExhibitorsFragment : RelatedContentListFragment() {

    /**
     * Icon for interest level 2; level 1 uses selected and any other level uses unselected, both
     * in getView and in the toggle listener.
     */
    private var visited: Drawable? = null
    private var adapter: ExhibitorsAdapter? = null
    /**
     * The same list instance is handed to ExhibitorsAdapter, so clearing and refilling it here
     * followed by notifyDataSetChanged is how new data reaches the list view.
     */
    private val items = ArrayList<GroupedListItem<Exhibitor>>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When the fragment has no activity, neither the drawables nor the row click listener are
        // set up.
        val ctx = activity ?: return

        unselected = AppCompatResources.getDrawable(ctx, R.drawable.exhibitor_unselected)
        selected = AppCompatResources.getDrawable(ctx, R.drawable.exhibitor_selected)
        // Only the selected icon is tinted with the branding colour; SRC_ATOP paints the colour
        // over the drawable's visible pixels.
        selected?.setColorFilter(brandingColor, PorterDuff.Mode.SRC_ATOP)
        visited = AppCompatResources.getDrawable(ctx, R.drawable.exhibitor_visited)

        binding.listView.onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>?, v: View, _: Int, _: Long ->
                val exhibitorId = v.tag as? Long ?: return@OnItemClickListener
                openExhibitorDetails(exhibitorId)
            }
    }

    override fun loadData() {
        val context = activity ?: return
        // Without a selected event, loading stops and items keeps its previous contents.
        ESApp.instance.selectedEvent ?: return

        val exhibitors = ESApp.instance.relatedExhibitorsCache

        items.clear()
        // The first exhibitor is FIRST_IN_GROUP and every later one is MIDDLE_OF_GROUP, so the
        // whole list forms a single group; three exhibitors give FIRST, MIDDLE, MIDDLE before the
        // list is passed to terminatePreviousGroupIfNecessary. An empty cache leaves items empty.
        for (e in exhibitors) {
            if (items.isEmpty()) {
                items.add(GroupedListItem(GroupedListItemType.FIRST_IN_GROUP, e))
            } else {
                items.add(GroupedListItem(GroupedListItemType.MIDDLE_OF_GROUP, e))
            }
        }
        terminatePreviousGroupIfNecessary(items)

        // The adapter is created once and wraps the items list, so later loads only refresh it.
        if (adapter == null) {
            adapter = ExhibitorsAdapter(context, R.layout.listitem_exhibitors, items)
            binding.listView.adapter = adapter
        } else if (binding.listView.adapter == null) {
            // A list view made again (back from the back stack) comes without the adapter.
            binding.listView.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The new level is stored for the selected event's id; with no selected event the tap changes
     * only the icon.
     */
    private fun updateExhibitorSelection(exhibitorId: Long, interestLevel: Int) {
        val selectedEvent = ESApp.instance.selectedEvent
        if (selectedEvent != null) {
            ESApp.instance.updateExhibitorFlag(exhibitorId, selectedEvent.id, interestLevel)
        }
    }

    private inner class ExhibitorsAdapter(
        private val ctx: Context,
        private val resource: Int,
        val items: ArrayList<GroupedListItem<Exhibitor>>
    ) : ArrayAdapter<GroupedListItem<Exhibitor>>(ctx, resource, items) {

        /**
         * One inflater is kept for the adapter's lifetime and is used only when a row has no view
         * to recycle.
         */
        private val inflater: LayoutInflater =
            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val groupedListItem = getItem(position)
            // Only reading the item is guarded; on any failure a bare, untagged View is returned
            // for that position.
            val listItem: Exhibitor? = try {
                groupedListItem?.item
            } catch (e: NullPointerException) {
                Timber.e("List item was null (position: $position)")
                return activity?.let { View(it) } ?: View(ESApp.instance.applicationContext)
            } catch (e: IndexOutOfBoundsException) {
                Timber.e(e, "Index out of bounds")
                return activity?.let { View(it) } ?: View(ESApp.instance.applicationContext)
            } catch (e: Exception) {
                Timber.e(e, "Unknown exception")
                return activity?.let { View(it) } ?: View(ESApp.instance.applicationContext)
            }

            // New rows inflate the layout into a FrameLayout wrapper. A recycled view that is not
            // a FrameLayout is replaced by an empty FrameLayout, which shows no exhibitor content.
            val layout = if (convertView == null) {
                val fl = FrameLayout(ctx)
                inflater.inflate(resource, fl, true)
                fl
            } else {
                convertView as? FrameLayout ?: return FrameLayout(ctx)
            }

            // If the item is missing, the layout is returned unchanged, so a recycled view keeps
            // whatever it showed before.
            if (groupedListItem != null && listItem != null) {
                val toggle: ImageView
                val title: TextView
                val details: TextView
                val arrow: ImageView
                val backgroundTop: View
                val backgroundBottom: View
                val divider: View
                val sectionHeader: TextView
                val topPadding: View

                // The holder is stored under the R.id.viewHolder key, so the findViewById lookups
                // run only the first time a layout is bound.
                if (layout.getTag(R.id.viewHolder) != null) {
                    val holder = layout.getTag(R.id.viewHolder) as ExhibitorViewHolder
                    toggle = holder.toggle
                    title = holder.title
                    details = holder.details
                    arrow = holder.arrow
                    backgroundTop = holder.backgroundTop
                    backgroundBottom = holder.backgroundBottom
                    divider = holder.divider
                    sectionHeader = holder.sectionHeader
                    topPadding = holder.topPadding
                } else {
                    toggle = layout.findViewById(R.id.exhibitorToggle)
                    title = layout.findViewById(R.id.exhibitorName)
                    details = layout.findViewById(R.id.exhibitorDetails)
                    arrow = layout.findViewById(R.id.selectionArrow)
                    backgroundTop = layout.findViewById(R.id.backgroundTop)
                    backgroundBottom = layout.findViewById(R.id.backgroundBottom)
                    divider = layout.findViewById(R.id.divider)
                    sectionHeader = layout.findViewById(R.id.sectionHeader)
                    topPadding = layout.findViewById(R.id.topPadding)
                    layout.setTag(
                        R.id.viewHolder, ExhibitorViewHolder(
                            toggle,
                            arrow,
                            title,
                            details,
                            backgroundTop,
                            backgroundBottom,
                            divider,
                            sectionHeader,
                            topPadding
                        )
                    )
                }

                // The background pieces, divider and top padding are set from the row's group
                // position type.
                setGroupedListItemViews(
                    groupedListItem.type,
                    backgroundTop,
                    backgroundBottom,
                    divider,
                    topPadding
                )
                // Section headers are always hidden in this list.
                sectionHeader.hide()

                val selectionState = listItem.interestLevel
                if (selectionState == 1) {
                    toggle.setImageDrawable(selected)
                } else if (selectionState == 2) {
                    toggle.setImageDrawable(visited)
                } else {
                    toggle.setImageDrawable(unselected)
                }

                // Both tags are rewritten on every bind because a recycled toggle may still carry
                // another exhibitor's id and level.
                toggle.setTag(R.id.exhibitorListItemExhibitorId, listItem.id)
                toggle.setTag(R.id.exhibitorListItemInterestLevel, listItem.interestLevel)
                // The id and level come from the toggle's tags, which the listener keeps current
                // between taps.
                toggle.setOnClickListener { v ->
                    try {
                        val exhibitorId = v.getTag(R.id.exhibitorListItemExhibitorId) as? Long ?: return@setOnClickListener
                        // A missing or mistyped tag ends the tap silently, with no update and no
                        // haptic feedback.
                        var nextInterestLevel = v.getTag(R.id.exhibitorListItemInterestLevel) as? Int ?: return@setOnClickListener

                        // Increment the interest level to the next value, and reset to initial
                        // value of 0 if the current value is the highest supported value.
                        nextInterestLevel = if (nextInterestLevel < 0 || nextInterestLevel >= 2) {
                            // The level cycles 0 → 1 → 2 → 0; out-of-range values such as -1 or 5
                            // also restart at 0.
                            0
                        } else {
                            nextInterestLevel + 1
                        }

                        // The new level is saved before the icon changes.
                        updateExhibitorSelection(exhibitorId, nextInterestLevel)
                        if (nextInterestLevel == 1) {
                            (v as? ImageView)?.setImageDrawable(selected)
                        } else if (nextInterestLevel == 2) {
                            (v as? ImageView)?.setImageDrawable(visited)
                        } else {
                            (v as ImageView).setImageDrawable(unselected)
                        }

                        // Storing the new level on the tag lets the next tap continue the cycle
                        // without rebinding the row.
                        v.setTag(R.id.exhibitorListItemInterestLevel, nextInterestLevel)
                        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    } catch (e: Exception) {
                        Timber.e(e, "Exception caught while attempting to update exhibitor selection")
                    }
                }

                title.text = listItem.name

                // A blank booth, or the literal text "null", hides the details. It is made
                // invisible rather than hidden, so it still takes up space in the row.
                if (listItem.booth.isNullOrBlank() || listItem.booth == "null") {
                    details.makeInvisible()
                } else {
                    // The localized template's [Booth] placeholder gets the event's term for a
                    // booth and [boothNumber] gets this exhibitor's booth value.
                    details.text = getString(R.string.ExhibitorBooth)
                        .replace("[Booth]", getExhibitorPropertyBooth(ESApp.instance))
                        .replace("[boothNumber]", listItem.booth)
                    details.show()
                }

                arrow.setImageDrawable(disclosureDrawable)

                // The plain tag holds the exhibitor id for the row click listener. The holder uses
                // a keyed tag, so the two don't overwrite each other.
                layout.tag = listItem.id
            }

            return layout
        }
    }

    /**
     * Keeps the row's child views so a recycled layout skips the lookups in getView.
     */
    private class ExhibitorViewHolder(
        val toggle: ImageView,
        val arrow: ImageView,
        val title: TextView,
        val details: TextView,
        val backgroundTop: View,
        val backgroundBottom: View,
        val divider: View,
        val sectionHeader: TextView,
        val topPadding: View
    )

    /**
     * Orders Session and Appointment objects by start time, then by name, falling back to hash
     * codes.
     */
    private inner class SessionsComparator : Comparator<Any> {
        override fun compare(lhs: Any, rhs: Any): Int {
            var lhsStartTime: Date? = null
            var rhsStartTime: Date? = null
            var lhsName: String? = null
            var rhsName: String? = null

            if (lhs is Session) {
                lhsStartTime = lhs.startTime
                // The trim drops every leading and trailing character at or below a space, which
                // covers control characters. The result is then lowercased in the default locale.
                lhsName = lhs.name.trim { it <= ' ' }.lowercase(Locale.getDefault())
            } else if (lhs is Appointment) {
                lhsStartTime = lhs.startTime
                lhsName = lhs.name.trim { it <= ' ' }.lowercase(Locale.getDefault())
            }

            if (rhs is Session) {
                rhsStartTime = rhs.startTime
                rhsName = rhs.name.trim { it <= ' ' }.lowercase(Locale.getDefault())
            } else if (rhs is Appointment) {
                rhsStartTime = rhs.startTime
                rhsName = rhs.name.trim { it <= ' ' }.lowercase(Locale.getDefault())
            }

            // Start times decide the order only when both are known and different; otherwise names
            // are compared.
            return if (lhsStartTime != null && rhsStartTime != null && lhsStartTime != rhsStartTime) {
                lhsStartTime.compareTo(rhsStartTime)
            } else {
                if (lhsName != null && rhsName != null) {
                    // The names are already lowercased, and the comparison also ignores case.
                    lhsName.compareTo(rhsName, true)
                } else {
                    // Reached when either side is neither a Session nor an Appointment. Two
                    // distinct objects with equal hash codes compare as 0.
                    lhs.hashCode().compareTo(rhs.hashCode())
                }
            }
        }
    }
}
