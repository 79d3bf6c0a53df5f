package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.ContactlessInteraction
import com.telrerix.eventsential.greendao.ExhibitorLead
import java.util.Date

/**
 * Holds either a pending scan or a lead. If both are set, the pending scan wins in every getter.
 */
class ExhibitorLeadScanListItem (
    val pendingScan: ContactlessInteraction?,
    val lead: ExhibitorLead?
) {
    fun getName(): String? {
        if (pendingScan != null)
            return pendingScan.label
        if (lead != null)
            return lead.givenName + " " + lead.familyName

        return null
    }

    fun getTitle(): String? {
        if (pendingScan != null)
            return null
        if (lead != null)
            return lead.title

        return null
    }

    fun getOrganization(): String? {
        if (pendingScan != null)
            return null
        if (lead != null)
            return lead.organization

        return null
    }

    fun getTimestamp(): Date {
        if (pendingScan != null)
            return pendingScan.occurredOn
        if (lead != null)
            return lead.originatedOn

        // With neither set, the epoch is returned, so such an item sorts last under TIMESTAMP.
        return Date(0)
    }

    override fun toString(): String {
        // This is the text the search filter matches. Null parts become the word "null", so
        // searching for "null" matches items that lack a title or organization.
        return getName() + " | " + getTitle() + " | " + getOrganization()
    }

    companion object {
        /**
         * Returns a combined and possibly filtered and sorted and paged list of
         * pending scans and leads
         */
        fun combine(
            pendingScans: List<ContactlessInteraction>,
            leads: List<ExhibitorLead>,
            sortMode: SortMode = SortMode.TIMESTAMP,
            searchTerm: String?,
            maxItems: Int? = null
        ): List<GroupedListItem<ExhibitorLeadScanListItem>> {
            // Pending scans go in before leads. Kotlin sorts are stable, so ties keep scans ahead
            // of leads.
            val combinedList = ArrayList<ExhibitorLeadScanListItem>()
            combinedList.addAll(pendingScans.map { scan ->
                ExhibitorLeadScanListItem(scan, null)
            })//Put all pending scans into the list

            combinedList.addAll(leads.map { lead ->
                ExhibitorLeadScanListItem(null, lead)
            })//Put all leads into the list

            if (!searchTerm.isNullOrBlank()) {
                //Filter items using the search term
                combinedList.removeIf { item ->
                    !item.toString().contains(searchTerm, ignoreCase = true)
                }
            }

            //Sort the list items according to the specified sort mode
            when (sortMode) {
                SortMode.TIMESTAMP ->
                    if (combinedList.size > 1) {
                        // Newest first.
                        combinedList.sortByDescending { it.getTimestamp() }
                    }
                SortMode.NAME ->
                    if (combinedList.size > 1) {
                        // Kotlin compares null as lower than any string, so items without a name
                        // come first.
                        combinedList.sortBy { it.getName() }
                    }
                SortMode.ORGANIZATION ->
                    if (combinedList.size > 1) {
                        // Pending scans have no organization, so they all come before every lead
                        // here.
                        combinedList.sortBy { it.getOrganization() }
                    }
            }

            //Reduce the size of the list to the specified max items
            val smallerList = if (maxItems != null) {
                // take(0) gives an empty list; a negative maxItems throws
                // IllegalArgumentException.
                combinedList.take(maxItems)
            } else {
                combinedList
            }

            //Create a list of grouped list items
            val groupedListItems = ArrayList<GroupedListItem<ExhibitorLeadScanListItem>>()
            //Add all items to the list of grouped list items
            groupedListItems.addAll(smallerList.map { GroupedListItem(GroupedListItemType.MIDDLE_OF_GROUP, it) })
            // A capped list never gets LAST_IN_GROUP or ONLY_ITEM_IN_GROUP. Its final row stays
            // MIDDLE_OF_GROUP even when fewer than maxItems items exist.
            if (maxItems != null) {
                if (groupedListItems.size == 1) {//There is only one grouped list item
                    //Mark it as the first item in the group
                    groupedListItems.first().type = GroupedListItemType.FIRST_IN_GROUP
                }
                else if (groupedListItems.size > 1) {//There are multiple grouped list items
                    //Mark the first one as the first in the group
                    groupedListItems.first().type = GroupedListItemType.FIRST_IN_GROUP
                    //Mark the last one as a middle of the group and not the last in group
                    groupedListItems.last().type = GroupedListItemType.MIDDLE_OF_GROUP
                }
            }
            else {
                // Uncapped: one item becomes ONLY_ITEM_IN_GROUP; two or more run from
                // FIRST_IN_GROUP to LAST_IN_GROUP.
                if (groupedListItems.size == 1) {//There is only one grouped list item
                    //Mark it as the only item in the group
                    groupedListItems.first().type = GroupedListItemType.ONLY_ITEM_IN_GROUP
                }
                else if (groupedListItems.size > 1) {//There are multiple grouped list items
                    //Mark the first one as the first in the group
                    groupedListItems.first().type = GroupedListItemType.FIRST_IN_GROUP
                    //Mark the last one as a last in the group
                    groupedListItems.last().type = GroupedListItemType.LAST_IN_GROUP
                }
            }
            // Empty inputs, or a search that removes everything, give an empty list.
            return groupedListItems
        }

        enum class SortMode {
            NAME, ORGANIZATION, TIMESTAMP
        }
    }
}
