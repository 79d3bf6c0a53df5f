/*
 * Holds one conversation: the other party's profile, its messages, when the latest one arrived and
 * how many are unread.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.Message
import java.util.ArrayList
import java.util.Date

class Conversation {
    var messages: ArrayList<Message> = ArrayList()
    var otherUserProfile: SocialProfileContainer? = null
    var latestMessageTimestamp: Date? = null
    var unreadMessageCount = 0

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to it
     * show up in messages.
     */
    constructor(otherUserProfile: SocialProfileContainer, latestMessageTimestamp: Date, unreadMessageCount: Int, messages: ArrayList<Message>) {
        this.otherUserProfile = otherUserProfile
        this.latestMessageTimestamp = latestMessageTimestamp
        this.unreadMessageCount = unreadMessageCount
        this.messages = messages
    }

    constructor()
}
