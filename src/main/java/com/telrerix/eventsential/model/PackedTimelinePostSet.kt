package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.SocialProfile

/**
 * A set of [PackedTimelinePost], along with some additional metadata about the request.
 */
class PackedTimelinePostSet {
    /**
     * Every field starts null; null means the value was never assigned.
     */
    var posts: Collection<PackedTimelinePost>? = null
    var posters: Collection<SocialProfile>? = null
    var eventId: Long? = null
    var cursor: Long? = null
    var pageSize: Int? = null
    var nextPageUrl: String? = null
    var discontinuity: Long? = null
    var removedPostIds: Set<String>? = null

}
