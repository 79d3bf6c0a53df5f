/*
 * Holds one contactless interaction record. It is keyed by a String id and carries an event id,
 * two item ids, the other party's identifiers, descriptive text, a status and three timestamps.
 * Unlike the other entities in this package, it takes no DaoSession and resolves no relations.
 * eventId, activeItemId and otherItemId therefore stay bare keys for callers to look up, and no
 * method here reads the database or throws.
 */
package com.telrerix.eventsential.greendao;

public class ContactlessInteraction {

    /**
     * The key is a String set only by the caller; the no-argument constructor leaves it null until
     * setId or the other constructors supply it.
     */
    private String id;

    private Long eventId;

    private Long activeItemId;

    private String otherUserId;

    private String otherEmailHash;

    /**
     * activeItemId and otherItemId are plain Long keys that may be null; nothing here loads the
     * items they refer to.
     */
    private Long otherItemId;

    private String type;

    private String medium;

    private String label;

    private String notes;

    private java.util.Date occurredOn;

    /**
     * type, medium and status are free-form Strings; nothing in this class restricts them to a set
     * of values.
     */
    private String status;

    private java.util.Date startedEditingOn;

    private java.util.Date startedRecordingOn;

    public ContactlessInteraction() {
    }

    public ContactlessInteraction(String id) {
        this.id = id;
    }

    /**
     * Assigns by position. type, medium, label, notes and status form a run of Strings, and the
     * three Dates are split by status, so swapping neighbours compiles and silently stores values
     * in the wrong fields.
     */
    public ContactlessInteraction(String id, Long eventId, Long activeItemId,
            String otherUserId, String otherEmailHash, Long otherItemId, String type,
            String medium, String label, String notes, java.util.Date occurredOn, String status,
            java.util.Date startedEditingOn, java.util.Date startedRecordingOn) {
        this.id = id;
        this.eventId = eventId;
        this.activeItemId = activeItemId;
        this.otherUserId = otherUserId;
        this.otherEmailHash = otherEmailHash;
        this.otherItemId = otherItemId;
        this.type = type;
        this.medium = medium;
        this.label = label;
        this.notes = notes;
        this.occurredOn = occurredOn;
        this.status = status;
        this.startedEditingOn = startedEditingOn;
        this.startedRecordingOn = startedRecordingOn;
    }

    public Long getActiveItemId() {
        return activeItemId;
    }

    public Long getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getMedium() {
        return medium;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes occurredOn here;
     * the same holds for the other two timestamps.
     */
    public java.util.Date getOccurredOn() {
        return occurredOn;
    }

    public String getOtherEmailHash() {
        return otherEmailHash;
    }

    public Long getOtherItemId() {
        return otherItemId;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public java.util.Date getStartedEditingOn() {
        return startedEditingOn;
    }

    public java.util.Date getStartedRecordingOn() {
        return startedRecordingOn;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setActiveItemId(Long activeItemId) {
        this.activeItemId = activeItemId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOccurredOn(java.util.Date occurredOn) {
        this.occurredOn = occurredOn;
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

    /**
     * Stores the caller's Date object as given, so later changes to it show through
     * getStartedEditingOn.
     */
    public void setStartedEditingOn(java.util.Date startedEditingOn) {
        this.startedEditingOn = startedEditingOn;
    }

    public void setStartedRecordingOn(java.util.Date startedRecordingOn) {
        this.startedRecordingOn = startedRecordingOn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
