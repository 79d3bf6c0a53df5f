/*
 * Mutable holder for a token string with its iamKey, provider and creation date.
 */
package com.telrerix.eventsential.model

import java.util.Date

class HLAuthToken (
    var token: String,
    var iamKey: String,
    var provider: String,
    var createdOn: Date
)
