/*
 * Holds one like record as plain fields: its own id, the liked item's id and type, and the user
 * id, with getters and setters and no logic or validation.
 */
package com.telrerix.eventsential.greendao;

public class EventItemLike {

    private Long id;
    private Long eventItemId;
    private String userId;
    private String eventItemType;

    public EventItemLike() {
    }

    public EventItemLike(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field as given; any argument may be null, since all fields are boxed or String
     * and nothing is checked.
     */
    public EventItemLike(Long id, Long eventItemId, String userId, String eventItemType) {
        this.id = id;
        this.eventItemId = eventItemId;
        this.userId = userId;
        this.eventItemType = eventItemType;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
