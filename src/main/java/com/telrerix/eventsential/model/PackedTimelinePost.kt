/*
 * Bundles one timeline post with its comments, its likes and a privately held count of visible
 * comments.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.TimelineComment
import com.telrerix.eventsential.greendao.TimelineLike
import com.telrerix.eventsential.greendao.TimelinePost

/**
 * A wall post and its associated comments and likes.
 */
class PackedTimelinePost {
    var post: TimelinePost
    var comments: List<TimelineComment>?
    var likes: List<TimelineLike>?
    private var visibleComments: Int = 0


    /**
     * Post-only form: comments and likes stay null and the count is zero, so readers must handle
     * null lists.
     */
    constructor(post: TimelinePost) {
        this.post = post
        comments = null
        likes = null
        visibleComments = 0
    }

    /**
     * The full form takes non-null lists, but the properties stay nullable and can later be set to
     * null.
     */
    constructor(post: TimelinePost, comments: List<TimelineComment>, likes: List<TimelineLike>, visibleComments: Int) {
        this.post = post
        this.comments = comments
        this.likes = likes
        this.visibleComments = visibleComments
    }
}
