/*
 * Holds one alert row and links it to its Event. The DaoSession passed to __setDaoSession supplies
 * the AlertDao behind delete, update and refresh, and the EventDao that getEvent uses. getEvent
 * loads the Event for eventId on demand and caches it, recording in event__resolvedKey which key
 * the cache belongs to. setEvent keeps that cache valid, while setEventId leaves it stale so that
 * the next getEvent reloads. Until a session is attached, the persistence calls and any uncached
 * getEvent throw DaoException.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.AlertDao;
import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.EventDao;

import org.greenrobot.greendao.DaoException;

public class Alert {

    private Long id;

    private Long eventId;

    private String title;

    private java.util.Date datestamp;

    private String text;

    /**
     * The flags are Boolean wrappers, so each may be null when unset; unboxing a null one into a
     * boolean throws NullPointerException.
     */
    private Boolean isUrgent;

    private Boolean seen;
    
    private Boolean isActive;

    /**
     * Cached Event for the key in event__resolvedKey; it may not match eventId until getEvent
     * compares the two.
     */
    private Event event;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AlertDao myDao;

    /**
     * Key the cached event was loaded for; null means nothing has been resolved, so getEvent must
     * load.
     */
    private transient Long event__resolvedKey;

    public Alert() {
    }

    public Alert(Long id) {
        this.id = id;
    }

    public Alert(Long id, Long eventId, String title, java.util.Date datestamp, String text, Boolean isUrgent, Boolean seen, Boolean isActive) {
        this.id = id;
        this.eventId = eventId;
        this.title = title;
        this.datestamp = datestamp;
        this.text = text;
        this.isUrgent = isUrgent;
        this.seen = seen;
        this.isActive = isActive;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which __throwIfDetached treats as detached.
        myDao = daoSession != null ? daoSession.getAlertDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Event getEvent() {
        Long __key = this.eventId;
        // Reloads when nothing is cached or eventId has changed since the last load; for example,
        // a resolved key of 5 followed by setEventId(7) makes the next call load Event 7. A null
        // eventId leaves the resolved key null, so every call takes this branch again.
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            __throwIfDetached();
            EventDao targetDao = daoSession.getEventDao();
            Event eventNew = targetDao.load(__key);
            // The load runs outside the lock; only the two assignments are locked, so the cached
            // Event and its key change together.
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
            // without a load, even while detached.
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

    public java.util.Date getDatestamp() {
        return datestamp;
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

    public Boolean getIsUrgent() {
        return isUrgent;
    }

    public Boolean getSeen() {
        return seen;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setDatestamp(java.util.Date datestamp) {
        this.datestamp = datestamp;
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

    public void setIsUrgent(Boolean isUrgent) {
        this.isUrgent = isUrgent;
    }

    public void setSeen(Boolean seen) {
        this.seen = seen;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
