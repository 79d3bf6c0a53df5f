/*
 * Wraps a TenantNavMenuItem with the list position type, href and offset that ICustomMenuItem
 * requires.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.TenantNavMenuItem

class CustomOrgMenuItem(
        var menuItem: TenantNavMenuItem,
        override var listPositionType: ICustomMenuItem.ListPositionType?,
        override var listPositionHref: String?,
        override var listPositionOffset: Int) : ICustomMenuItem
