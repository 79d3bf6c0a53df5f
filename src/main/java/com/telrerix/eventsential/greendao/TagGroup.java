/*
 * Plain data holder for a named tag group in one event, with the item type it applies to, a role
 * and a sort position. DaoSession registers it with TagGroupDao.
 */
package com.telrerix.eventsential.greendao;

/**
 * Event-level tag group, the counterpart of TenantTagGroup for one event.
 */
public class TagGroup {

    private Long id;
    private Long eventId;
    /**
     * Free string; nothing here limits it to known item types.
     */
    private String itemType;
    private String name;
    private String role;
    /**
     * Boxed Long that may be null, so code ordering groups by it has to handle a missing value.
     */
    private Long sortOrder;

    /**
     * Leaves every field null.
     */
    public TagGroup() {
    }

    public TagGroup(Long id) {
        this.id = id;
    }

    /**
     * Takes all six fields in declaration order.
     */
    public TagGroup(Long id, Long eventId, String itemType, String name, String role, Long sortOrder) {
        this.id = id;
        this.eventId = eventId;
        this.itemType = itemType;
        this.name = name;
        this.role = role;
        this.sortOrder = sortOrder;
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

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

}
