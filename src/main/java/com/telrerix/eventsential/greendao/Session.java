/*
 * Holds the column values of one session and, once attached to a DaoSession, loads its event, its
 * parent session and its tag rows on demand, and deletes, updates or refreshes itself through
 * SessionDao. __setDaoSession has to run first: each relation getter that needs to query, and
 * delete, update and refresh, throws DaoException while myDao is null. Each to-one relation is
 * cached together with the key it was loaded for, and is loaded again once eventId or
 * parentSessionId no longer equals that key. The tag list stays cached until resetTags clears it.
 * toString joins seven text fields with pipes and lowercases the result.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.EventDao;
import com.telrerix.eventsential.greendao.dao.SessionDao;
import com.telrerix.eventsential.greendao.dao.SessionTagDao;

import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.DaoException;

public class Session {

    /**
     * Primary key. getTags passes it to the tag query, so it must be set before the tags are first
     * read.
     */
    private Long id;
    /**
     * Foreign key behind getEvent. Changing it through setEventId leaves the cached event in
     * place, but the next getEvent call loads again.
     */
    private Long eventId;
    private String name;
    private String aboutContent;
    private String location;
    private String hashtag;
    private String version;
    private java.util.Date startTime;
    private java.util.Date endTime;
    private String custom1;
    private String custom2;
    private String videoContentUrl;
    private String videoAdditionalText;
    private String videoButtonLabel;
    private Integer assetCount;
    private String speakerNames;
    private String notes;
    private Boolean isActive;
    private Integer interestLevel;
    private java.util.Date lastModified;
    private Boolean isModified;
    /**
     * Foreign key behind getParent, handled the same way as eventId.
     */
    private Long parentSessionId;
    private String relatedCustomItemIds;
    private String relationshipType;
    private String childSessionIds;
    private String visibility;
    private String accessRequirements;
    private String lockedItemInstructions;
    private Boolean reminderModified;
    private Integer reminderRequestCode;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient SessionDao myDao;
    /**
     * Key the cached event was loaded for, and null when nothing is cached yet. It is also null
     * after a load done with a null eventId, so that case queries again on every call.
     */
    private transient Long event__resolvedKey;
    private Event event;
    /**
     * Same role as event__resolvedKey, for the parent session.
     */
    private transient Long parent__resolvedKey;
    private Session parent;
    private List<Session> activeChildSessions;
    /**
     * Cached result of getTags. It is null when not yet loaded or after resetTags.
     */
    private List<SessionTag> tags;
    /**
     * Buffer reused across toString calls. It is created on the first call and emptied on each
     * later one.
     */
    private StringBuilder sb = null;

    public Session() {
    }

    public Session(Long id) {
        this.id = id;
    }

    /**
     * Fills every column but attaches no DaoSession, so relation getters and delete, update and
     * refresh throw until __setDaoSession is called. The to-one caches start empty, so the first
     * getEvent or getParent always queries.
     */
    public Session(Long id, Long eventId, String name, String aboutContent, String location, String hashtag, String version, java.util.Date startTime, java.util.Date endTime, String custom1, String custom2, String videoContentUrl, String videoAdditionalText, String videoButtonLabel, Integer assetCount, String speakerNames, String notes, Boolean isActive, Integer interestLevel, java.util.Date lastModified, Boolean isModified, Long parentSessionId, String relatedCustomItemIds, String relationshipType, String childSessionIds, String visibility, String accessRequirements, String lockedItemInstructions, Boolean reminderModified, Integer reminderRequestCode) {
        this.id = id;
        this.eventId = eventId;
        this.name = name;
        this.aboutContent = aboutContent;
        this.location = location;
        this.hashtag = hashtag;
        this.version = version;
        this.startTime = startTime;
        this.endTime = endTime;
        this.custom1 = custom1;
        this.custom2 = custom2;
        this.videoContentUrl = videoContentUrl;
        this.videoAdditionalText = videoAdditionalText;
        this.videoButtonLabel = videoButtonLabel;
        this.assetCount = assetCount;
        this.speakerNames = speakerNames;
        this.notes = notes;
        this.isActive = isActive;
        this.interestLevel = interestLevel;
        this.lastModified = lastModified;
        this.isModified = isModified;
        this.parentSessionId = parentSessionId;
        this.relatedCustomItemIds = relatedCustomItemIds;
        this.relationshipType = relationshipType;
        this.childSessionIds = childSessionIds;
        this.visibility = visibility;
        this.accessRequirements = accessRequirements;
        this.lockedItemInstructions = lockedItemInstructions;
        this.reminderModified = reminderModified;
        this.reminderRequestCode = reminderRequestCode;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is the attached flag that every guard checks. It is non-null only when daoSession
        // is, which lets the getters use daoSession after checking myDao alone. Passing null
        // detaches the entity.
        myDao = daoSession != null ? daoSession.getSessionDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Event getEvent() {
        Long __key = this.eventId;
        // Queries when nothing is cached or when the cached key differs from eventId. Example:
        // setEvent with an event of id 7 leaves both the key and eventId at 7, so no query runs;
        // after setEventId(9) the keys differ and event 9 is loaded.
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventDao targetDao = daoSession.getEventDao();
            // The load runs outside the lock, so two threads may both query. The lock only keeps
            // event and its key updated as a pair.
            Event eventNew = targetDao.load(__key);
            synchronized (this) {
                event = eventNew;
            	event__resolvedKey = __key;
            }
        }
        // Read without the lock, after the cache check.
        return event;
    }

    public void setEvent(Event event) {
        synchronized (this) {
            this.event = event;
            // Takes the foreign key from the given event, or null when the event is null, and
            // marks it resolved. getEvent then returns this object without querying while eventId
            // stays the same.
            eventId = event == null ? null : event.getId();
            event__resolvedKey = eventId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Session getParent() {
        Long __key = this.parentSessionId;
        // Same cache test as getEvent, run against parentSessionId. The parent is loaded through
        // this entity's own DAO type.
        if (parent__resolvedKey == null || !parent__resolvedKey.equals(__key)) {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SessionDao targetDao = daoSession.getSessionDao();
            Session parentNew = targetDao.load(__key);
            synchronized (this) {
                parent = parentNew;
            	parent__resolvedKey = __key;
            }
        }
        return parent;
    }

    public void setParent(Session parent) {
        synchronized (this) {
            this.parent = parent;
            // Keeps parentSessionId and the resolved key equal, so getParent reuses the given
            // session.
            parentSessionId = parent == null ? null : parent.getId();
            parent__resolvedKey = parentSessionId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SessionTag> getTags() {
        // Only a null list triggers a query. An empty list from the query is cached like any
        // other.
        if (tags == null) {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SessionTagDao targetDao = daoSession.getSessionTagDao();
            // Selects tag rows by this session's id. Tags read before setId keep reflecting the
            // earlier id until resetTags is called.
            List<SessionTag> tagsNew = targetDao._querySession_Tags(id);
            synchronized (this) {
                // Checked again under the lock. If another thread stored a list while this one
                // queried, that earlier list is kept and this result is dropped.
                if(tags == null) {
                    tags = tagsNew;
                }
            }
        }
        return tags;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTags() {
        // Only clears the cache; no query happens until the next getTags.
        tags = null;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // Each of delete, update and refresh checks attachment first, so a detached entity fails
        // with DaoException rather than reaching the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public String toString() {

        // Takes the shared buffer into a local. On the first call it is null, and a new buffer
        // replaces both.
        StringBuilder stringBuilder = sb;

        if(null == sb) {
            sb = stringBuilder = new StringBuilder(0);
        }else{
            // Clears the text from the previous call, so the result holds only this call's values.
            stringBuilder.setLength(0);
        }

        // Order is name, aboutContent, location, hashtag, speakerNames, custom1, custom2. A null
        // field is appended as the text null, so a session with all seven unset gives
        // null|null|null|null|null|null|null.
        stringBuilder
                .append (this.name)
                .append ("|")
                .append (this.aboutContent)
                .append ("|")
                .append (this.location)
                .append ("|")
                .append (this.hashtag)
                .append ("|")
                .append (this.speakerNames)
                .append ("|")
                .append (this.custom1)
                .append ("|")
                .append (this.custom2);

        // Lowercases with the default locale, so the same session can give different strings under
        // different locales. Example: name Keynote and location Hall A, with the others null,
        // gives keynote|null|hall a|null|null|null|null.
        return stringBuilder.toString().toLowerCase(Locale.getDefault());
    }

    public String getAboutContent() {
        return aboutContent;
    }

    public String getAccessRequirements() {
        return accessRequirements;
    }

    public Integer getAssetCount() {
        return assetCount;
    }

    public String getChildSessionIds() {
        return childSessionIds;
    }

    public String getCustom1() {
        return custom1;
    }

    public String getCustom2() {
        return custom2;
    }

    public java.util.Date getEndTime() {
        return endTime;
    }

    public Long getEventId() {
        return eventId;
    }

    public String getHashtag() {
        return hashtag;
    }

    public Long getId() {
        return id;
    }

    public Integer getInterestLevel() {
        return interestLevel;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsModified() {
        return isModified;
    }

    public java.util.Date getLastModified() {
        return lastModified;
    }

    public String getLocation() {
        return location;
    }

    public String getLockedItemInstructions() {
        return lockedItemInstructions;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public Long getParentSessionId() {
        return parentSessionId;
    }

    public String getRelatedCustomItemIds() {
        return relatedCustomItemIds;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public Boolean getReminderModified() {
        return reminderModified;
    }

    public Integer getReminderRequestCode() {
        return reminderRequestCode;
    }

    public String getSpeakerNames() {
        return speakerNames;
    }

    public java.util.Date getStartTime() {
        return startTime;
    }

    public String getVersion() {
        return version;
    }

    public String getVideoAdditionalText() {
        return videoAdditionalText;
    }

    public String getVideoButtonLabel() {
        return videoButtonLabel;
    }

    public String getVideoContentUrl() {
        return videoContentUrl;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    public void setAccessRequirements(String accessRequirements) {
        this.accessRequirements = accessRequirements;
    }

    public void setAssetCount(Integer assetCount) {
        this.assetCount = assetCount;
    }

    public void setChildSessionIds(String childSessionIds) {
        this.childSessionIds = childSessionIds;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Changes only the key. The cached event stays until the next getEvent sees the mismatch and
     * reloads.
     */
    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    /**
     * Does not clear a cached tag list.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setInterestLevel(Integer interestLevel) {
        this.interestLevel = interestLevel;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsModified(Boolean isModified) {
        this.isModified = isModified;
    }

    public void setLastModified(java.util.Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLockedItemInstructions(String lockedItemInstructions) {
        this.lockedItemInstructions = lockedItemInstructions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Changes only the key. getParent reloads on its next call because the resolved key no longer
     * matches.
     */
    public void setParentSessionId(Long parentSessionId) {
        this.parentSessionId = parentSessionId;
    }

    public void setRelatedCustomItemIds(String relatedCustomItemIds) {
        this.relatedCustomItemIds = relatedCustomItemIds;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public void setReminderModified(Boolean reminderModified) {
        this.reminderModified = reminderModified;
    }

    public void setReminderRequestCode(Integer reminderRequestCode) {
        this.reminderRequestCode = reminderRequestCode;
    }

    public void setSpeakerNames(String speakerNames) {
        this.speakerNames = speakerNames;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoAdditionalText(String videoAdditionalText) {
        this.videoAdditionalText = videoAdditionalText;
    }

    public void setVideoButtonLabel(String videoButtonLabel) {
        this.videoButtonLabel = videoButtonLabel;
    }

    public void setVideoContentUrl(String videoContentUrl) {
        this.videoContentUrl = videoContentUrl;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

}
