/*
 * Mutable feed entry; two flags mark whether the summary and the content hold HTML.
 */
package com.telrerix.eventsential.model

import java.util.Date

class FeedItem (
    var id: String?,
    var title: String?,
    var publishDate: Date?,
    var summary: String?,
    var summaryIsHtml: Boolean,
    var link: String?,
    var content: String?,
    var contentIsHtml: Boolean
)
