/*
 * Plain data holder for one entry in an event bag, with fields for a link to another user, an
 * email hash or another item, plus name, content, notes and bookkeeping flags. Nothing in the
 * class checks which of the other fields are filled or how they agree with type.
 */
package com.telrerix.eventsential.greendao;

public class EventBagItem {

    private Long id;
    private Long eventId;
    private String type;
    /**
     * The other* fields are independent nullable values; nothing here makes them agree with each
     * other or with type.
     */
    private String otherUserId;
    private String otherEmailHash;
    private Long otherItemId;
    private String name;
    private String content;
    private String notes;
    private java.util.Date addedOn;
    /**
     * Free-form string carried as given; this class never compares or increments it.
     */
    private String version;
    private Boolean isActive;
    /**
     * Like isActive, a nullable Boolean that this class never changes on its own; callers must set
     * and clear it.
     */
    private Boolean isModified;

    public EventBagItem() {
    }

    public EventBagItem(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the field order; several neighbors share a type (type, otherUserId
     * and otherEmailHash are all Strings), so order mistakes compile without error.
     */
    public EventBagItem(Long id, Long eventId, String type, String otherUserId, String otherEmailHash, Long otherItemId, String name, String content, String notes, java.util.Date addedOn, String version, Boolean isActive, Boolean isModified) {
        this.id = id;
        this.eventId = eventId;
        this.type = type;
        this.otherUserId = otherUserId;
        this.otherEmailHash = otherEmailHash;
        this.otherItemId = otherItemId;
        this.name = name;
        this.content = content;
        this.notes = notes;
        this.addedOn = addedOn;
        this.version = version;
        this.isActive = isActive;
        this.isModified = isModified;
    }

    public java.util.Date getAddedOn() {
        return this.addedOn;
    }

    public String getContent() {
        return this.content;
    }

    public Long getEventId() {
        return this.eventId;
    }

    public Long getId() {
        return this.id;
    }

    public Boolean getIsActive() {
        return this.isActive;
    }

    public Boolean getIsModified() {
        return this.isModified;
    }

    public String getName() {
        return this.name;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getOtherEmailHash() {
        return this.otherEmailHash;
    }

    public Long getOtherItemId() {
        return this.otherItemId;
    }

    public String getOtherUserId() {
        return this.otherUserId;
    }

    public String getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAddedOn(java.util.Date addedOn) {
        this.addedOn = addedOn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsModified(Boolean isModified) {
        this.isModified = isModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOtherEmailHash(String otherEmailHash) {
        this.otherEmailHash = otherEmailHash;
    }

    public void setOtherItemId(Long otherItemId) {
        this.otherItemId = otherItemId;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
