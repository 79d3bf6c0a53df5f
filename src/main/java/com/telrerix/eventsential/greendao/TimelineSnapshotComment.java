/*
 * Holds one comment in a snapshot: its own Long key, a Long snapshotId and a String snapshotPostId
 * whose types match TimelineSnapshot.id and TimelineSnapshotPost.postId, a separate String
 * commentId, the author, the text, a date and two flags. Values are stored and returned as given,
 * with no validation, and every field may be null.
 */
package com.telrerix.eventsential.greendao;

public class TimelineSnapshotComment {

    private Long id;
    private Long snapshotId;
    private String snapshotPostId;
    /**
     * A second identifier beside the Long id; nothing here ties the two together or checks that
     * commentId is unique.
     */
    private String commentId;
    private String userId;
    private String content;
    /**
     * The same Date reference is stored and returned, so mutating it outside changes this record.
     */
    private java.util.Date postedOn;
    private Boolean isRemoved;
    private Boolean hasBeenReportedByUser;

    public TimelineSnapshotComment() {
    }

    public TimelineSnapshotComment(Long id) {
        this.id = id;
    }

    /**
     * Parameters are assigned in order; several neighbouring String parameters (snapshotPostId,
     * commentId, userId, content) can be swapped without a compile error.
     */
    public TimelineSnapshotComment(Long id, Long snapshotId, String snapshotPostId, String commentId, String userId, String content, java.util.Date postedOn, Boolean isRemoved, Boolean hasBeenReportedByUser) {
        this.id = id;
        this.snapshotId = snapshotId;
        this.snapshotPostId = snapshotPostId;
        this.commentId = commentId;
        this.userId = userId;
        this.content = content;
        this.postedOn = postedOn;
        this.isRemoved = isRemoved;
        this.hasBeenReportedByUser = hasBeenReportedByUser;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(Long snapshotId) {
        this.snapshotId = snapshotId;
    }

    public String getSnapshotPostId() {
        return snapshotPostId;
    }

    public void setSnapshotPostId(String snapshotPostId) {
        this.snapshotPostId = snapshotPostId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public java.util.Date getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(java.util.Date postedOn) {
        this.postedOn = postedOn;
    }

    /**
     * Both flags are boxed, so check for null before unboxing.
     */
    public Boolean getIsRemoved() {
        return isRemoved;
    }

    public void setIsRemoved(Boolean isRemoved) {
        this.isRemoved = isRemoved;
    }

    public Boolean getHasBeenReportedByUser() {
        return hasBeenReportedByUser;
    }

    public void setHasBeenReportedByUser(Boolean hasBeenReportedByUser) {
        this.hasBeenReportedByUser = hasBeenReportedByUser;
    }

}
