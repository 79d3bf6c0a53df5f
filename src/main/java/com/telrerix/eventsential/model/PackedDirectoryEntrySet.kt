/*
 * Directory entries for one event, with deleted ids, custom labels and paging markers.
 */
package com.telrerix.eventsential.model

class PackedDirectoryEntrySet(

        var eventId: Long,
        var entries: List<PackedEventDirectoryEntry>,
        var deletedIds: List<String>,
        var custom1Label: String?,
        var custom2Label: String?,
        var lastVersion: String?,
        var nextPageUrl: String?
)
