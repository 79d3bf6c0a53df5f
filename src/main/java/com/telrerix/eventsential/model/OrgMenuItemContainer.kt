/*
 * Wraps either a nav menu item or a group, so one list can hold both, together with an access
 * flag. Only the two-argument item constructor can deny access.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.TenantNavMenuItem
import com.telrerix.eventsential.greendao.TenantNavMenuItemGroup

class OrgMenuItemContainer {

    var item: TenantNavMenuItem? = null
    var group: TenantNavMenuItemGroup? = null

    private var hasAccess: Boolean = false

    constructor(item: TenantNavMenuItem) {
        this.item = item
        this.hasAccess = true
    }

    constructor(item: TenantNavMenuItem, hasAccess: Boolean) {
        this.item = item
        this.hasAccess = hasAccess
    }

    constructor(group: TenantNavMenuItemGroup) {
        this.group = group
        this.hasAccess = true
    }

    fun hasAccess(): Boolean {
        return hasAccess
    }

    fun isItem(): Boolean {
        return item != null
    }

    fun isGroup(): Boolean {
        // Item is checked first, so a container holding both counts only as an item.
        return item == null && group != null
    }
}
