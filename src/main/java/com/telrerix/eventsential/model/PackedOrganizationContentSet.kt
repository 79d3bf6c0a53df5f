/*
 * Mutable holder for one page of downloaded organization content: version markers, paging data,
 * items, deleted item ids, tag groups, tags, tag links and resources. The collection fields are
 * fixed instances that start empty, so callers fill them in place instead of replacing them.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.CustomListItem
import com.telrerix.eventsential.greendao.TenantCustomListItemTag
import com.telrerix.eventsential.greendao.TenantResource
import com.telrerix.eventsential.greendao.TenantTag
import com.telrerix.eventsential.greendao.TenantTagGroup

/**
 * Combination of various content items downloaded and returned as a set
 */
class PackedOrganizationContentSet {
    var latestVersionOnServer: String? = null
    var latestVersionInThisPage: String? = null
    var previewCode: String? = null
    var remainingPages: Int = 0
    var changesAfterVersion: String? = null
    val items = ArrayList<CustomListItem>()
    val deletedItemIds = ArrayList<Long>()
    var hasTagInfo: Boolean = false
    val tagGroups = ArrayList<TenantTagGroup>()
    val tags = ArrayList<TenantTag>()
    /**
     * Each Long key maps to its own list of relationships, and the map starts empty.
     */
    val itemTagRelationships = HashMap<Long, ArrayList<TenantCustomListItemTag>>()
    val resources = ArrayList<TenantResource>()
    var tenantId: Long = 0
    var nextPageUrl: String? = null
}
