/*
 * Holds one beacon row: a uuid with major and minor numbers, a name, three timestamps and an
 * eventId link to an Event. The DaoSession passed to __setDaoSession supplies the BeaconDao behind
 * delete, update and refresh, and the EventDao that getEvent uses to load the related Event and
 * cache it under event__resolvedKey. setEvent keeps that cache consistent with eventId, while
 * setEventId alone makes the next getEvent reload. Without an attached session, the persistence
 * calls and any uncached getEvent throw DaoException.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.BeaconDao;
import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.EventDao;

import org.greenrobot.greendao.DaoException;

public class Beacon {

    private Long id;

    private Long eventId;

    private java.util.Date lastDetected;

    private java.util.Date lastCheckedServer;

    private java.util.Date lastUpdatedMessage;

    private String name;

    private String uuid;

    /**
     * major and minor are Integer wrappers and may be null; unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer major;

    private Integer minor;

    /**
     * Cached Event for the key in event__resolvedKey; it may be out of date until getEvent
     * compares that key with eventId.
     */
    private Event event;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BeaconDao myDao;

    /**
     * Key the cached event belongs to; null means nothing has been resolved, so the next getEvent
     * loads.
     */
    private transient Long event__resolvedKey;

    public Beacon() {
    }

    public Beacon(Long id) {
        this.id = id;
    }

    /**
     * Assigns by position. The three Dates come consecutively, as do name and uuid and then major
     * and minor, so swapping two of them compiles and silently stores the values in the wrong
     * fields.
     */
    public Beacon(Long id, Long eventId, java.util.Date lastDetected,
    		java.util.Date lastCheckedServer, java.util.Date lastUpdatedMessage, String name,
            String uuid, Integer major, Integer minor) {
        this.id = id;
        this.eventId = eventId;
        this.lastDetected = lastDetected;
        this.lastCheckedServer = lastCheckedServer;
        this.lastUpdatedMessage = lastUpdatedMessage;
        this.name = name;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, which detaches the entity for __throwIfDetached.
        myDao = daoSession != null ? daoSession.getBeaconDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Event getEvent() {
        Long __key = this.eventId;
        // Loads when no key has been resolved or eventId differs from it; for example, a resolved
        // key of 2 followed by setEventId(4) makes the next call load Event 4. When eventId is
        // null, the resolved key stays null, so each call repeats the load and needs a session.
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            __throwIfDetached();
            EventDao targetDao = daoSession.getEventDao();
            Event eventNew = targetDao.load(__key);
            // Only the two assignments are locked, so the cached Event and its key are always
            // replaced as a pair; the database load stays outside the lock.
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
            // Matching the resolved key to the new eventId means the next getEvent returns this
            // object without a load.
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

    public Long getEventId() {
        return eventId;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the stored Date object itself, so mutating it changes this beacon's timestamp.
     */
    public java.util.Date getLastCheckedServer() {
        return lastCheckedServer;
    }

    public java.util.Date getLastDetected() {
        return lastDetected;
    }

    public java.util.Date getLastUpdatedMessage() {
        return lastUpdatedMessage;
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastCheckedServer(java.util.Date lastCheckedServer) {
        this.lastCheckedServer = lastCheckedServer;
    }

    public void setLastDetected(java.util.Date lastDetected) {
        this.lastDetected = lastDetected;
    }

    public void setLastUpdatedMessage(java.util.Date lastUpdatedMessage) {
        this.lastUpdatedMessage = lastUpdatedMessage;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
