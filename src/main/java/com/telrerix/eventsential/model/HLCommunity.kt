/*
 * Mutable community record; the site and logo URLs default to null and both colors default to 0.
 */
package com.telrerix.eventsential.model

class HLCommunity (
    var name: String,
    var tenantCode: String,
    var iamKey: String,
    var tenantKey: String,
    var siteUrl: String? = null,
    var logoUrl: String? = null,
    var mainColor: Int = 0,
    var highlightColor: Int = 0
)
