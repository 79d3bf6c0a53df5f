/*
 * Contract for a custom menu item that carries its own list placement: a position type, an integer
 * offset and an href.
 */
package com.telrerix.eventsential.model

interface ICustomMenuItem {

    enum class ListPositionType {
        RELATIVE_TO_HREF,
        RELATIVE_TO_START,
        RELATIVE_TO_END
    }

    var listPositionType: ListPositionType?
    var listPositionOffset: Int
    var listPositionHref: String?

}
