/*
 * Carries five nullable values: a row id, a session id, a speaker id, a sort order and a speaker
 * designation id. They are set through its constructors or setters and read back through getters.
 * It has no DaoSession and no lazy loading, so any related session or speaker has to be fetched by
 * the caller using these ids.
 */
package com.telrerix.eventsential.greendao;

public class SessionSpeaker {

    private Long id;
    private Long sessionId;
    private Long speakerId;
    private Integer sortOrder;
    /**
     * Only the full constructor or setSpeakerDesignationId sets it; the other two constructors
     * leave it null.
     */
    private Long speakerDesignationId;

    public SessionSpeaker() {
    }

    public SessionSpeaker(Long id) {
        this.id = id;
    }

    public SessionSpeaker(Long id, Long sessionId, Long speakerId, Integer sortOrder, Long speakerDesignationId) {
        this.id = id;
        this.sessionId = sessionId;
        this.speakerId = speakerId;
        this.sortOrder = sortOrder;
        this.speakerDesignationId = speakerDesignationId;
    }

    public Long getId() {
        return id;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Long getSpeakerDesignationId() {
        return speakerDesignationId;
    }

    public Long getSpeakerId() {
        return speakerId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSpeakerDesignationId(Long speakerDesignationId) {
        this.speakerDesignationId = speakerDesignationId;
    }

    public void setSpeakerId(Long speakerId) {
        this.speakerId = speakerId;
    }

}
