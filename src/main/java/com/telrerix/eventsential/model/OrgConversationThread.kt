/*
 * Summary of one conversation thread: its id, name, colour, latest message and unread count.
 */
package com.telrerix.eventsential.model

import android.graphics.Color

import java.util.Date

class OrgConversationThread(
        threadId: Long?,
        threadName: String,
        brandingColor: Int?,
        latestMessageContent: String,
        latestMessageDate: Date,
        latestMessageIsOutgoing: Boolean,
        unreadMessageCount: Long
) {

    var threadId: Long? = null
    var threadName: String? = null
    var brandingColor: Int
    var latestMessageContent: String?
    var latestMessageDate: Date?
    var latestMessageIsOutgoing: Boolean = false
    var unreadMessageCount: Long = 0

    /**
     * Init runs after the property initializers, so the defaults above are always replaced by the
     * constructor arguments.
     */
    init {
        this.threadId = threadId
        this.threadName = threadName
        // A null colour falls back to a fixed hex value, which Color.parseColor turns into an ARGB
        // Int, so brandingColor always holds a colour.
        this.brandingColor = brandingColor ?: Color.parseColor("#1f7697")
        this.latestMessageContent = latestMessageContent
        this.latestMessageDate = latestMessageDate
        this.latestMessageIsOutgoing = latestMessageIsOutgoing
        this.unreadMessageCount = unreadMessageCount
    }
}
