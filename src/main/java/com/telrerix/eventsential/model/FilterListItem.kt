/*
 * Describes one filter list row: a label, an optional row type, and a nullable stock item type,
 * tag id and tag group id.
 */
package com.telrerix.eventsential.model

class FilterListItem (
    var label: String,
    var rowType: RowType? = null,
    var stockItemType: StockItemType?,
    var tagId: Long?,
    var tagGroupId: Long?
){
    /**
     * Because rowType sits second in the primary constructor, its default can't be skipped in a
     * positional call; this constructor allows the four-argument form and passes null for it.
     */
    constructor(label: String, stockItemType: StockItemType?, tagId: Long?, tagGroupId: Long?): this(
        label,
        null,
        stockItemType,
        tagId,
        tagGroupId
    )

    enum class RowType {
        HEADING, ITEM
    }

    enum class StockItemType {
        AGENDA, NOTES
    }
}
