/*
 * Answers yes-or-no questions about a session's child sessions from stored counts.
 */
package com.telrerix.eventsential.model

/**
 * Any count above zero gives true, and zero or a negative count gives false.
 */
class SessionRelationshipInfo(var sessionId: Long, private val childSessions: Long, private val selectedChildSessions: Long, private val parentSessionName: String) {
    fun hasChildSessions(): Boolean {
        return childSessions > 0
    }

    fun hasSelectedChildSessions(): Boolean {
        return selectedChildSessions > 0
    }
}
