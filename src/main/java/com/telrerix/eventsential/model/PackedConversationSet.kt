/*
 * Groups conversations under one currentThrough value for the whole set.
 */
package com.telrerix.eventsential.model

class PackedConversationSet(
        var conversations: List<PackedConversation>,
        var currentThrough: Long?
)
