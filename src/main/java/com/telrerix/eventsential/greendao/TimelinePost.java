/*
 * Holds one timeline post as a mutable record: a String key, event and author ids, text, a photo
 * reference, an event item given by id, type and name, two dates plus a Long timestamp, two
 * counters and three flags. Nothing is computed or validated. Values enter through one of three
 * constructors or the setters and come back unchanged through the getters. Every field is a
 * wrapper type, so any of them may be null, and callers that unbox a counter or flag must check
 * for null first.
 */
package com.telrerix.eventsential.greendao;

public class TimelinePost {

    /**
     * The key is a String, the same type TimelineSnapshotPost uses for postId, while the snapshot
     * classes use Long keys of their own.
     */
    private String id;
    private Long eventId;
    private String userId;
    private String content;
    private String photoUrl;
    private Long eventItemId;
    private String eventItemType;
    private String eventItemName;
    /**
     * postedOn, timestamp and latestContentOn are separate values that nothing here keeps
     * consistent, so setting one leaves the others as they were.
     */
    private java.util.Date postedOn;
    private Long timestamp;
    private java.util.Date latestContentOn;
    /**
     * The counters are stored as given and are never derived from any list of comments or likes,
     * so they change only through setters or the full constructor.
     */
    private Integer commentsCount;
    private Integer likesCount;
    private Boolean likedByUser;
    private Boolean isRemoved;
    private Boolean hasBeenReportedByUser;

    /**
     * Leaves every field null, including the key.
     */
    public TimelinePost() {
    }

    /**
     * Sets only the key; every other field stays null until its setter runs.
     */
    public TimelinePost(String id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in parameter order; neighbouring parameters of the same type, such as
     * the two Integers and the three Booleans at the end, can be swapped without a compile error.
     */
    public TimelinePost(String id, Long eventId, String userId, String content, String photoUrl, Long eventItemId, String eventItemType, String eventItemName, java.util.Date postedOn, Long timestamp, java.util.Date latestContentOn, Integer commentsCount, Integer likesCount, Boolean likedByUser, Boolean isRemoved, Boolean hasBeenReportedByUser) {
        this.id = id;
        this.eventId = eventId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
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

    /**
     * Returns the stored Date object itself, so calling setTime on the result also changes this
     * post's value; the setter likewise keeps the caller's reference.
     */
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
     * Boxed Boolean: a test like if (post.getIsRemoved()) throws NullPointerException when the
     * flag was never set.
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
