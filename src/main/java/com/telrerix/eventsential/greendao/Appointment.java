/*
 * Holds one appointment row, with its descriptive text, start and end times, several flags and an
 * eventId link to an Event. The DaoSession passed to __setDaoSession supplies the AppointmentDao
 * behind delete, update and refresh, and the EventDao that getEvent uses to load the related Event
 * and cache it under event__resolvedKey. setEvent keeps that cache valid, while setEventId makes
 * the next getEvent reload. Until a session is attached, the persistence calls and any uncached
 * getEvent throw DaoException. toString turns name, aboutContent and location into one lowercase
 * string.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.AppointmentDao;
import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.EventDao;

import org.greenrobot.greendao.DaoException;

public class Appointment {

    private Long id;

    private String clientIdentifier;

    private Long apiId;

    private Long eventId;

    private String name;

    private String aboutContent;

    private String location;

    private java.util.Date startTime;

    private java.util.Date endTime;

    private String version;

    private String notes;

    /**
     * isActive, isReadOnly and isModified are Boolean wrappers that may be null; unboxing a null
     * one into a boolean throws NullPointerException.
     */
    private Boolean isActive;

    private Boolean isReadOnly;
    
    private java.util.Date lastModified;
    
    private Boolean isModified;

    /**
     * Cached Event for the key in event__resolvedKey; it may not match eventId until getEvent
     * compares the two.
     */
    private Event event;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AppointmentDao myDao;

    /**
     * Key the cached event was loaded for; null means nothing has been resolved yet.
     */
    private transient Long event__resolvedKey;

    public Appointment() {
    }

    public Appointment(Long id) {
        this.id = id;
    }

    /**
     * Assigns by position. Neighbouring parameters share types, such as name, aboutContent and
     * location as Strings and startTime and endTime as Dates, so swapping two of them still
     * compiles and silently stores the values in the wrong fields.
     */
    public Appointment(Long id, String clientIdentifier, Long apiId, Long eventId,
            String name, String aboutContent, String location,
            java.util.Date startTime, java.util.Date endTime, String version,
            String notes, Boolean isActive, Boolean isReadOnly,
            java.util.Date lastModified, Boolean isModified) {
        this.id = id;
        this.clientIdentifier = clientIdentifier;
        this.apiId = apiId;
        this.eventId = eventId;
        this.name = name;
        this.aboutContent = aboutContent;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.version = version;
        this.notes = notes;
        this.isActive = isActive;
        this.isReadOnly = isReadOnly;
        this.lastModified = lastModified;
        this.isModified = isModified;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which __throwIfDetached treats as detached.
        myDao = daoSession != null ? daoSession.getAppointmentDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Event getEvent() {
        Long __key = this.eventId;
        // Reloads when nothing is cached or eventId has changed; for example, a resolved key of 3
        // followed by setEventId(8) makes the next call load Event 8. A null eventId keeps the
        // resolved key null, so each call repeats the load path and needs a session.
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            __throwIfDetached();
            EventDao targetDao = daoSession.getEventDao();
            Event eventNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired assignment of the Event and its key
            // is locked, so the two change together.
            synchronized (this) {
                event = eventNew;
                event__resolvedKey = __key;
            }
        }
        return event;
    }

    public void setEvent(Event event) {
        synchronized (this) {
            this.event = event;
            eventId = event == null ? null : event.getId();
            // Recording this key as resolved lets the next getEvent return the given object
            // without touching the database.
            event__resolvedKey = eventId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public String toString() {
        // String concatenation writes a null field as "null": name "Keynote", aboutContent null
        // and location "Hall A" give "Keynote | null | Hall A".
        String toString = this.name + " | " + this.aboutContent + " | " + this.location;
        // Lowercasing follows the default locale, so the result can vary by device; under Turkish
        // rules, for example, "I" becomes a dotless i.
        toString = toString.toLowerCase(java.util.Locale.getDefault());
        return toString;
    }

    public String getAboutContent() {
        return aboutContent;
    }

    public Long getApiId() {
        return apiId;
    }

    public String getClientIdentifier() {
        return clientIdentifier;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this entity's
     * endTime.
     */
    public java.util.Date getEndTime() {
        return endTime;
    }

    public Long getEventId() {
        return eventId;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsModified() {
        return isModified;
    }

    public Boolean getIsReadOnly() {
        return isReadOnly;
    }

    public java.util.Date getLastModified() {
        return lastModified;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public java.util.Date getStartTime() {
        return startTime;
    }

    public String getVersion() {
        return version;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    public void setApiId(Long apiId) {
        this.apiId = apiId;
    }

    public void setClientIdentifier(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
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

    public void setIsReadOnly(Boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public void setLastModified(java.util.Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
