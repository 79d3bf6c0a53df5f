/*
 * Holds the state of one timeline snapshot: a Long key, the event and event item it covers, three
 * Long timestamps and an outdated flag, all nullable and stored without checks or cross-field
 * rules.
 */
package com.telrerix.eventsential.greendao;

public class TimelineSnapshot {

    /**
     * The key is a Long, the type that snapshotId holds in TimelineSnapshotPost,
     * TimelineSnapshotComment and TimelineSnapshotLike.
     */
    private Long id;
    private Long eventId;
    private Long eventItemId;
    /**
     * The three timestamps are independent; nothing here requires oldestPostTimestamp to be at or
     * below mostRecentActivityTimestamp.
     */
    private Long mostRecentActivityTimestamp;
    private Long oldestPostTimestamp;
    private Long oldContentMarkerTimestamp;
    /**
     * Null is distinct from false here, and unboxing an unset flag throws NullPointerException.
     */
    private Boolean isOutdated;

    public TimelineSnapshot() {
    }

    public TimelineSnapshot(Long id) {
        this.id = id;
    }

    public TimelineSnapshot(Long id, Long eventId, Long eventItemId, Long mostRecentActivityTimestamp, Long oldestPostTimestamp, Long oldContentMarkerTimestamp, Boolean isOutdated) {
        this.id = id;
        this.eventId = eventId;
        this.eventItemId = eventItemId;
        this.mostRecentActivityTimestamp = mostRecentActivityTimestamp;
        this.oldestPostTimestamp = oldestPostTimestamp;
        this.oldContentMarkerTimestamp = oldContentMarkerTimestamp;
        this.isOutdated = isOutdated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Long getEventItemId() {
        return eventItemId;
    }

    public void setEventItemId(Long eventItemId) {
        this.eventItemId = eventItemId;
    }

    public Long getMostRecentActivityTimestamp() {
        return mostRecentActivityTimestamp;
    }

    public void setMostRecentActivityTimestamp(Long mostRecentActivityTimestamp) {
        this.mostRecentActivityTimestamp = mostRecentActivityTimestamp;
    }

    public Long getOldestPostTimestamp() {
        return oldestPostTimestamp;
    }

    public void setOldestPostTimestamp(Long oldestPostTimestamp) {
        this.oldestPostTimestamp = oldestPostTimestamp;
    }

    public Long getOldContentMarkerTimestamp() {
        return oldContentMarkerTimestamp;
    }

    public void setOldContentMarkerTimestamp(Long oldContentMarkerTimestamp) {
        this.oldContentMarkerTimestamp = oldContentMarkerTimestamp;
    }

    public Boolean getIsOutdated() {
        return isOutdated;
    }

    public void setIsOutdated(Boolean isOutdated) {
        this.isOutdated = isOutdated;
    }

}
