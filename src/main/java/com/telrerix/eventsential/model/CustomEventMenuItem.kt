/*
 * Wraps a NavMenuItem with the list position type, href and offset that ICustomMenuItem requires.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.NavMenuItem

class CustomEventMenuItem(
        var menuItem: NavMenuItem,
        override var listPositionType: ICustomMenuItem.ListPositionType?,
        override var listPositionHref: String?,
        override var listPositionOffset: Int) : ICustomMenuItem
