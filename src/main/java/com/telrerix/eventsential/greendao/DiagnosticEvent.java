/*
 * Plain record of one diagnostic message tagged with tenant, event, user and time. It has only
 * field access and no logic.
 */
package com.telrerix.eventsential.greendao;

public class DiagnosticEvent {

    private Long id;
    private Long tenantId;
    private Long eventId;
    private String userId;
    private String message;
    /**
     * Stored as set; this class never fills in the current time, so callers must supply it.
     */
    private java.util.Date timestamp;

    public DiagnosticEvent() {
    }

    public DiagnosticEvent(Long id) {
        this.id = id;
    }

    /**
     * tenantId and eventId are both Long, so passing them in the wrong order compiles without
     * error and silently swaps them.
     */
    public DiagnosticEvent(Long id, Long tenantId, Long eventId, String userId, String message, java.util.Date timestamp) {
        this.id = id;
        this.tenantId = tenantId;
        this.eventId = eventId;
        this.userId = userId;
        this.message = message;
        this.timestamp = timestamp;
    }

    public Long getEventId() {
        return this.eventId;
    }

    public Long getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public Long getTenantId() {
        return this.tenantId;
    }

    public java.util.Date getTimestamp() {
        return this.timestamp;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setTimestamp(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
