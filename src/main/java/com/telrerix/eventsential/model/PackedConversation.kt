/*
 * Mutable bundle of one conversation's messages, details of the other participant and paging data.
 * Messages start as an empty list, not null.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.Message

import java.util.ArrayList

class PackedConversation {

    var currentThrough: Long? = null
    var messages = ArrayList<Message>()
    var discontinuity: Long? = null
    var otherUserPictureUrl: String? = null
    var otherUserEmailHash: String? = null
    var otherUserGivenName: String? = null
    var otherUserFamilyName: String? = null
    var otherUserTitle: String? = null
    var otherUserId: String? = null
    var otherUserOrganization: String? = null
    var otherUserMessagingOption: Boolean = false
    var tenantId: Long? = null
    var eventId: Long? = null
    var nextPageUrl: String? = null

}
