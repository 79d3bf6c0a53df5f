/*
 * Holds per-event push notification switches keyed by event id, as a plain bean whose getters and
 * setters store and return values unchanged.
 */
package com.telrerix.eventsential.greendao;

public class EventPushPreferences {

    private Long eventId;
    /**
     * The four switches are boxed Boolean, so each can be null as well as true or false; unboxing
     * a null one into boolean throws NullPointerException.
     */
    private Boolean announcements;
    private Boolean privateMessages;
    private Boolean timelineActivity;
    private Boolean upcomingSessions;

    public EventPushPreferences() {
    }

    /**
     * Leaves every switch null; only eventId is set.
     */
    public EventPushPreferences(Long eventId) {
        this.eventId = eventId;
    }

    /**
     * Stores each argument as given, in the order event id, announcements, private messages,
     * timeline activity, upcoming sessions.
     */
    public EventPushPreferences(Long eventId, Boolean announcements, Boolean privateMessages, Boolean timelineActivity, Boolean upcomingSessions) {
        this.eventId = eventId;
        this.announcements = announcements;
        this.privateMessages = privateMessages;
        this.timelineActivity = timelineActivity;
        this.upcomingSessions = upcomingSessions;
    }

    public Boolean getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(Boolean announcements) {
        this.announcements = announcements;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Boolean getPrivateMessages() {
        return privateMessages;
    }

    public void setPrivateMessages(Boolean privateMessages) {
        this.privateMessages = privateMessages;
    }

    public Boolean getTimelineActivity() {
        return timelineActivity;
    }

    public void setTimelineActivity(Boolean timelineActivity) {
        this.timelineActivity = timelineActivity;
    }

    public Boolean getUpcomingSessions() {
        return upcomingSessions;
    }

    public void setUpcomingSessions(Boolean upcomingSessions) {
        this.upcomingSessions = upcomingSessions;
    }

}
