/*
 * Carries four nullable values: a row id, a session id, an exhibitor id and a sort order. It has
 * constructors for none of them, for the id alone, or for all four, plus plain getters and
 * setters. Unlike Session, it holds no behaviour or relation loading of its own.
 */
package com.telrerix.eventsential.greendao;

public class SessionExhibitor {

    private Long id;
    private Long sessionId;
    private Long exhibitorId;
    /**
     * Boxed, so it may be null, and callers sorting or comparing by it must handle that.
     */
    private Integer sortOrder;

    public SessionExhibitor() {
    }

    public SessionExhibitor(Long id) {
        this.id = id;
    }

    public SessionExhibitor(Long id, Long sessionId, Long exhibitorId, Integer sortOrder) {
        this.id = id;
        this.sessionId = sessionId;
        this.exhibitorId = exhibitorId;
        this.sortOrder = sortOrder;
    }

    public Long getExhibitorId() {
        return exhibitorId;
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

    public void setExhibitorId(Long exhibitorId) {
        this.exhibitorId = exhibitorId;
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

}
