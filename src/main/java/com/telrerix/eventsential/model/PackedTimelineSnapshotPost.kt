/*
 * Pairs a snapshot post and its nullable snapshot id with comments and likes, which start null,
 * and a visible-comment count that starts at zero.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.TimelineSnapshotComment
import com.telrerix.eventsential.greendao.TimelineSnapshotLike
import com.telrerix.eventsential.greendao.TimelineSnapshotPost

class PackedTimelineSnapshotPost(var snapshotId: Long?, var post: TimelineSnapshotPost) {
    var comments: List<TimelineSnapshotComment>? = null
    var likes: List<TimelineSnapshotLike>? = null
    var visibleComments: Int = 0
}
