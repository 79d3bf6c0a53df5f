/*
 * Holds a row id, a session id and a tag id as plain nullable fields. Session.getTags returns
 * lists of these, selected by the session's id, and this class does no loading of its own.
 */
package com.telrerix.eventsential.greendao;

public class SessionTag {

    private Long id;
    private Long sessionId;
    private Long tagId;

    public SessionTag() {
    }

    public SessionTag(Long id) {
        this.id = id;
    }

    public SessionTag(Long id, Long sessionId, Long tagId) {
        this.id = id;
        this.sessionId = sessionId;
        this.tagId = tagId;
    }

    public Long getId() {
        return id;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

}
