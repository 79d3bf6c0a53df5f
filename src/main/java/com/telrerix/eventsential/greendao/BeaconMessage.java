/*
 * Holds one beacon message with its title, content, timestamp and two read or notification flags.
 * Its eventId is used as the key of a Beacon, loaded through the BeaconDao and cached in the field
 * named event. The DaoSession passed to __setDaoSession supplies the BeaconMessageDao behind
 * delete, update and refresh, as well as that BeaconDao. Calls that reach the database throw
 * DaoException while no session is attached.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.BeaconDao;
import com.telrerix.eventsential.greendao.dao.BeaconMessageDao;
import com.telrerix.eventsential.greendao.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class BeaconMessage {

    private Long id;

    private Long eventId;

    private String title;

    private String content;

    private java.util.Date timestamp;

    /**
     * isRead and hasShownNotification are Boolean wrappers that may be null; unboxing a null one
     * into a boolean throws NullPointerException.
     */
    private Boolean isRead;

    private Boolean hasShownNotification;

    /**
     * Cached Beacon for the key held in event__resolvedKey.
     */
    private Beacon event;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BeaconMessageDao myDao;

    /**
     * Key of the cached Beacon; null means none has been resolved yet.
     */
    private transient Long event__resolvedKey;

    public BeaconMessage() {
    }

    public BeaconMessage(Long id) {
        this.id = id;
    }

    public BeaconMessage(Long id, Long eventId, String title, String content,
    		java.util.Date timestamp, Boolean isRead, Boolean hasShownNotification) {
        this.id = id;
        this.eventId = eventId;
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
        this.isRead = isRead;
        this.hasShownNotification = hasShownNotification;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, so later persistence calls throw.
        myDao = daoSession != null ? daoSession.getBeaconMessageDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Beacon getEvent() {
        Long __key = this.eventId;
        // Loads again when nothing has been resolved or eventId has changed; for example, a
        // resolved key of 6 followed by setEventId(9) loads Beacon 9. A null eventId keeps the
        // resolved key null, so each call loads again.
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            __throwIfDetached();
            BeaconDao targetDao = daoSession.getBeaconDao();
            // The lookup goes through BeaconDao, so eventId must hold a Beacon id for this to find
            // a row.
            Beacon eventNew = targetDao.load(__key);
            // The load happens unlocked; locking only the two assignments keeps the cached Beacon
            // and its key in step.
            synchronized (this) {
                event = eventNew;
                event__resolvedKey = __key;
            }
        }
        return event;
    }

    public void setEvent(Beacon event) {
        synchronized (this) {
            this.event = event;
            // eventId takes the Beacon's id, and the matching resolved key lets the next getEvent
            // return it without loading.
            eventId = event == null ? null : event.getId();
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

    public String getContent() {
        return content;
    }

    public Long getEventId() {
        return eventId;
    }

    public Boolean getHasShownNotification() {
        return hasShownNotification;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setHasShownNotification(Boolean hasShownNotification) {
        this.hasShownNotification = hasShownNotification;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setTimestamp(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
