/*
 * Holds one like in a snapshot as four nullable fields: a Long key, the snapshot and post
 * identifiers and the liking user's id, set through constructors or setters and returned
 * unchanged.
 */
package com.telrerix.eventsential.greendao;

public class TimelineSnapshotLike {

    private Long id;
    /**
     * Nothing here stops two instances from carrying the same snapshotId, snapshotPostId and
     * userId, so duplicate likes must be handled by callers.
     */
    private Long snapshotId;
    private String snapshotPostId;
    private String userId;

    public TimelineSnapshotLike() {
    }

    public TimelineSnapshotLike(Long id) {
        this.id = id;
    }

    public TimelineSnapshotLike(Long id, Long snapshotId, String snapshotPostId, String userId) {
        this.id = id;
        this.snapshotId = snapshotId;
        this.snapshotPostId = snapshotPostId;
        this.userId = userId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
