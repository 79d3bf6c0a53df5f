/*
 * Value holder that records one like as a Long id paired with the String ids of the liked timeline
 * post and of the user; it has no DAO or relation logic.
 */
package com.telrerix.eventsential.greendao;

public class TimelineLike {

    private Long id;
    /**
     * A String key, the same type TimelineComment uses for its post reference.
     */
    private String timelinePostId;
    private String userId;

    public TimelineLike() {
    }

    public TimelineLike(Long id) {
        this.id = id;
    }

    public TimelineLike(Long id, String timelinePostId, String userId) {
        this.id = id;
        this.timelinePostId = timelinePostId;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public String getTimelinePostId() {
        return timelinePostId;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTimelinePostId(String timelinePostId) {
        this.timelinePostId = timelinePostId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
