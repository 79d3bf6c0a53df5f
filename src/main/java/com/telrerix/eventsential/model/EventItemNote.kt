/*
 * Value type tying note text to an event item id; equality compares both.
 */
package com.telrerix.eventsential.model

data class EventItemNote(
        var eventItemId: Long,
        var text: String
)
