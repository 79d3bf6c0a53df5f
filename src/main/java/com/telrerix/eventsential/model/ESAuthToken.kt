/*
 * Holds an auth token, its refresh token and expiry, with checks for whether the pair is usable,
 * marked invalid or close to expiring.
 */
package com.telrerix.eventsential.model

import java.util.Date
import kotlin.text.isBlank

class ESAuthToken constructor(authToken: String, refreshToken: String, expiry: Date) {

    companion object {
        // Token is considered stale within 10 minutes of expiring
        private const val STALE_CUTOFF_MS = 1000L * 60 * 10
    }

    var authToken: String = authToken
    var refreshToken: String = refreshToken
    var expiry: Date = expiry

    fun isNotEmpty() : Boolean {
        // Blank values and the literal string null both count as missing, and both tokens must
        // avoid them.
        return !authToken.isBlank() && !refreshToken.isBlank() &&
                authToken != "null" && refreshToken != "null"
    }

    // keyword to mark token as invalid
    fun isInvalidated() : Boolean {
        return authToken == "!INVALIDATED!" || refreshToken == "!INVALIDATED!"
    }

    fun isStale() : Boolean {
        val now = Date()
        // Expiry at 12:05 with now at 12:00 falls before the 12:10 cutoff, so the token is stale.
        return expiry?.before(Date(now.time + STALE_CUTOFF_MS)) ?: true
    }

    override fun toString(): String {
        return "Token: [" + authToken + "] " +
                "RefreshToken: [" + refreshToken + "]"
    }

}
