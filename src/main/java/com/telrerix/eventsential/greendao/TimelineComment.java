/*
 * Value holder for a comment on a timeline post, with the content, a posting time and two status
 * flags. It refers to the post and the author only through String ids and never loads them here,
 * because it has no DAO session or relation logic.
 */
package com.telrerix.eventsential.greendao;

import java.util.Date;

public class TimelineComment {

    /**
     * Unlike the Long ids of the tenant entities, this id is a String.
     */
    private String id;
    private String timelinePostId;
    private String userId;
    private String content;
    /**
     * Stored by reference, so changing the Date passed to the constructor or setPostedOn also
     * changes this comment's posting time.
     */
    private Date postedOn;
    /**
     * Boxed flags: null is different from false, and unboxing a null flag throws
     * NullPointerException.
     */
    private Boolean isRemoved;
    private Boolean hasBeenReportedByUser;

    public TimelineComment() {
    }

    public TimelineComment(String id) {
        this.id = id;
    }

    public TimelineComment(String id, String timelinePostId, String userId, String content, Date postedOn, Boolean isRemoved, Boolean hasBeenReportedByUser) {
        this.id = id;
        this.timelinePostId = timelinePostId;
        this.userId = userId;
        this.content = content;
        this.postedOn = postedOn;
        this.isRemoved = isRemoved;
        this.hasBeenReportedByUser = hasBeenReportedByUser;
    }

    public String getContent() {
        return content;
    }

    public Boolean getHasBeenReportedByUser() {
        return hasBeenReportedByUser;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsRemoved() {
        return isRemoved;
    }

    public Date getPostedOn() {
        return postedOn;
    }

    public String getTimelinePostId() {
        return timelinePostId;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasBeenReportedByUser(Boolean hasBeenReportedByUser) {
        this.hasBeenReportedByUser = hasBeenReportedByUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRemoved(Boolean isRemoved) {
        this.isRemoved = isRemoved;
    }

    public void setPostedOn(Date postedOn) {
        this.postedOn = postedOn;
    }

    public void setTimelinePostId(String timelinePostId) {
        this.timelinePostId = timelinePostId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
