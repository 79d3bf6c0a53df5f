/*
 * Holds a tenant together with its list definitions, events, identity sources, menu items, menu
 * groups and role names, all null until assigned.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.CustomListDefinition
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.IdentitySource
import com.telrerix.eventsential.greendao.Tenant
import com.telrerix.eventsential.greendao.TenantNavMenuItem
import com.telrerix.eventsential.greendao.TenantNavMenuItemGroup

/**
 * Packed up version of a tenant and all of its core related entities.
 */
class PackedTenant {
    /**
     * Defaults to false, and nothing in this class reads or sets it.
     */
    var bolognaContentIsOmitted: Boolean = false
    var customListDefinitions: List<CustomListDefinition>? = null
    var events: List<Event>? = null
    var identitySources: List<IdentitySource>? = null
    var menuItems: List<TenantNavMenuItem>? = null
    var menuItemGroups: List<TenantNavMenuItemGroup>? = null
    var tenant: Tenant? = null
    var userRoles: Set<String>? = null
}
