/*
 * Wraps a navigation menu item with a flag saying whether the user may open it, read back through
 * hasAccess().
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.NavMenuItem

class EventMenuItemContainer {
    var item: NavMenuItem?
    private var hasAccess: Boolean = false

    /**
     * Leaving out the flag grants access.
     */
    constructor(item: NavMenuItem) : this(item, true)

    constructor(item: NavMenuItem, hasAccess: Boolean) {
        this.item = item
        this.hasAccess = hasAccess
    }

    fun hasAccess(): Boolean = hasAccess
}
