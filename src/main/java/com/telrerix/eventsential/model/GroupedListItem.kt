/*
 * Wraps any item together with a mutable type giving its position in a group.
 */
package com.telrerix.eventsential.model

data class GroupedListItem<T> (
    var type: GroupedListItemType,
    val item: T
) {
    /**
     * Shows only the wrapped item and leaves out the type.
     */
    override fun toString(): String {
        return item.toString()
    }
}
