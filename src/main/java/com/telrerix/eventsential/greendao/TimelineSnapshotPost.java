/*
 * Holds a post as stored within a snapshot, with the same content, item, date, counter and flag
 * fields as TimelinePost. It adds a Long key and a Long snapshotId and keeps the post's String key
 * in postId. No code here converts between the two classes, so their fields stay in step only by
 * hand. Values are stored without checks, and every field may be null.
 */
package com.telrerix.eventsential.greendao;

public class TimelineSnapshotPost {

    /**
     * This Long id is the record's own key, separate from postId; nothing here stops the same
     * postId from appearing in many instances with different snapshotId values.
     */
    private Long id;
    private Long snapshotId;
    private String postId;
    private String userId;
    private String content;
    private String photoUrl;
    private Long eventItemId;
    private String eventItemType;
    private String eventItemName;
    /**
     * Date fields keep and return the caller's object, so external mutation changes this record.
     */
    private java.util.Date postedOn;
    private Long timestamp;
    private java.util.Date latestContentOn;
    /**
     * The counters are plain stored values, never counted from TimelineSnapshotComment or
     * TimelineSnapshotLike instances, so they can differ from the number of such records.
     */
    private Integer commentsCount;
    private Integer likesCount;
    private Boolean likedByUser;
    private Boolean isRemoved;
    private Boolean hasBeenReportedByUser;

    public TimelineSnapshotPost() {
    }

    public TimelineSnapshotPost(Long id) {
        this.id = id;
    }

    /**
     * Seventeen arguments are assigned in order; adjacent same-typed ones, such as commentsCount
     * and likesCount or the three trailing Booleans, can be swapped without a compile error.
     */
    public TimelineSnapshotPost(Long id, Long snapshotId, String postId, String userId, String content, String photoUrl, Long eventItemId, String eventItemType, String eventItemName, java.util.Date postedOn, Long timestamp, java.util.Date latestContentOn, Integer commentsCount, Integer likesCount, Boolean likedByUser, Boolean isRemoved, Boolean hasBeenReportedByUser) {
        this.id = id;
        this.snapshotId = snapshotId;
        this.postId = postId;
        this.userId = userId;
        this.content = content;
        this.photoUrl = photoUrl;
        this.eventItemId = eventItemId;
        this.eventItemType = eventItemType;
        this.eventItemName = eventItemName;
        this.postedOn = postedOn;
        this.timestamp = timestamp;
        this.latestContentOn = latestContentOn;
        this.commentsCount = commentsCount;
        this.likesCount = likesCount;
        this.likedByUser = likedByUser;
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

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Long getEventItemId() {
        return eventItemId;
    }

    public void setEventItemId(Long eventItemId) {
        this.eventItemId = eventItemId;
    }

    public String getEventItemType() {
        return eventItemType;
    }

    public void setEventItemType(String eventItemType) {
        this.eventItemType = eventItemType;
    }

    public String getEventItemName() {
        return eventItemName;
    }

    public void setEventItemName(String eventItemName) {
        this.eventItemName = eventItemName;
    }

    public java.util.Date getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(java.util.Date postedOn) {
        this.postedOn = postedOn;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public java.util.Date getLatestContentOn() {
        return latestContentOn;
    }

    public void setLatestContentOn(java.util.Date latestContentOn) {
        this.latestContentOn = latestContentOn;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public Boolean getLikedByUser() {
        return likedByUser;
    }

    public void setLikedByUser(Boolean likedByUser) {
        this.likedByUser = likedByUser;
    }

    /**
     * Boxed Boolean: unboxing a flag that was never set throws NullPointerException.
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
