/*
 * Holds one tenant row's settings as nullable wrapper fields. Once a DaoSession is attached
 * through __setDaoSession, it loads the tenant's events on demand and forwards delete, update and
 * refresh to the tenant DAO. The session and DAO references are transient and set together, so a
 * newly built or deserialized instance stays detached until a session is attached again. Every
 * DAO-backed call checks myDao first and throws DaoException when it is null. The events list is
 * cached after the first load and cleared only by resetEvents. toString builds a lower-cased
 * search string from the name and keywords.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.TenantDao;

import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.DaoException;

/**
 * Every column is a wrapper type (Long, Integer, Boolean, String or Date), so any value may be
 * null, and unboxing a null into a primitive throws NullPointerException.
 */
public class Tenant {

    /**
     * Row key, which stays null until assigned. It is also the value passed to the event DAO query
     * in getEvents.
     */
    private Long id;
    private String name;
    private String iconUrl;
    private String logoUrl;
    private Integer brandingColor;
    private String searchKeywords;
    private Boolean isComplete;
    private Boolean isActive;
    private Boolean isPreview;
    private String previewCode;
    /**
     * Held as a Date reference: the getter and setter share the same object with callers rather
     * than copying it.
     */
    private java.util.Date lastUpdated;
    private Boolean hasBologna;
    private Boolean hasAdvertising;
    private Boolean hasTwitter;
    private String twitterTimelineType;
    private String twitterTimelineKeyword;
    private String twitterTimelineResultsType;
    private Boolean twitterTimelineIncludeReplies;
    private Boolean twitterTimelineIncludeRetweets;
    private Boolean hasMemberCentric;
    private String memberCentricAppName;
    private String memberCentricPackageId;
    private String memberCentricTenantCode;
    private String memberCentricLabel;
    private String memberCentricIconUrl;
    private String memberCentricPlayStoreUrl;
    private String alertsLatestVersion;
    private Boolean isBranded;
    private String appIconIdentifier;
    private String latestLocalContentVersion;
    private String latestServerContentVersion;
    private String changesAfterVersion;
    private String lockedMenuInstructions;
    private Boolean userHasIdentities;
    private String abbreviation;
    private String aboutContent;
    private Integer maxEvents;
    private Boolean displayPastEvents;
    private String homeScreenSections;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TenantDao myDao;

    /**
     * Cached result of getEvents, where null means not loaded yet. It is filled only by a
     * getEvents call made on an attached instance.
     */
    private List<Event> events;

    /**
     * Leaves every field null, including id, and the instance stays detached until __setDaoSession
     * runs.
     */
    public Tenant() {
    }

    public Tenant(Long id) {
        this.id = id;
    }

    /**
     * Assigns each column by position. Swapping two neighbouring arguments of the same type at a
     * call site still compiles, so callers must follow this exact order. The session and the
     * events cache remain unset.
     */
    public Tenant(Long id, String name, String iconUrl, String logoUrl, Integer brandingColor, String searchKeywords, Boolean isComplete, Boolean isActive, Boolean isPreview, String previewCode, java.util.Date lastUpdated, Boolean hasBologna, Boolean hasAdvertising, Boolean hasTwitter, String twitterTimelineType, String twitterTimelineKeyword, String twitterTimelineResultsType, Boolean twitterTimelineIncludeReplies, Boolean twitterTimelineIncludeRetweets, Boolean hasMemberCentric, String memberCentricAppName, String memberCentricPackageId, String memberCentricTenantCode, String memberCentricLabel, String memberCentricIconUrl, String memberCentricPlayStoreUrl, String alertsLatestVersion, Boolean isBranded, String appIconIdentifier, String latestLocalContentVersion, String latestServerContentVersion, String changesAfterVersion, String lockedMenuInstructions, Boolean userHasIdentities, String abbreviation, String aboutContent, Integer maxEvents, Boolean displayPastEvents, String homeScreenSections) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.logoUrl = logoUrl;
        this.brandingColor = brandingColor;
        this.searchKeywords = searchKeywords;
        this.isComplete = isComplete;
        this.isActive = isActive;
        this.isPreview = isPreview;
        this.previewCode = previewCode;
        this.lastUpdated = lastUpdated;
        this.hasBologna = hasBologna;
        this.hasAdvertising = hasAdvertising;
        this.hasTwitter = hasTwitter;
        this.twitterTimelineType = twitterTimelineType;
        this.twitterTimelineKeyword = twitterTimelineKeyword;
        this.twitterTimelineResultsType = twitterTimelineResultsType;
        this.twitterTimelineIncludeReplies = twitterTimelineIncludeReplies;
        this.twitterTimelineIncludeRetweets = twitterTimelineIncludeRetweets;
        this.hasMemberCentric = hasMemberCentric;
        this.memberCentricAppName = memberCentricAppName;
        this.memberCentricPackageId = memberCentricPackageId;
        this.memberCentricTenantCode = memberCentricTenantCode;
        this.memberCentricLabel = memberCentricLabel;
        this.memberCentricIconUrl = memberCentricIconUrl;
        this.memberCentricPlayStoreUrl = memberCentricPlayStoreUrl;
        this.alertsLatestVersion = alertsLatestVersion;
        this.isBranded = isBranded;
        this.appIconIdentifier = appIconIdentifier;
        this.latestLocalContentVersion = latestLocalContentVersion;
        this.latestServerContentVersion = latestServerContentVersion;
        this.changesAfterVersion = changesAfterVersion;
        this.lockedMenuInstructions = lockedMenuInstructions;
        this.userHasIdentities = userHasIdentities;
        this.abbreviation = abbreviation;
        this.aboutContent = aboutContent;
        this.maxEvents = maxEvents;
        this.displayPastEvents = displayPastEvents;
        this.homeScreenSections = homeScreenSections;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Deriving myDao from the same session keeps the two in step, so a non-null myDao implies
        // daoSession is set, which getEvents relies on after its detach check. A null session
        // clears both.
        myDao = daoSession != null ? daoSession.getTenantDao() : null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Event> getEvents() {
        // Fast path without locking: once a list is cached, it is returned with no query and no
        // detach check, even after the session has been removed.
        if (events == null) {
            __throwIfDetached();
            // The query runs outside the lock, so two threads arriving here together may both
            // query the event DAO with this id.
            List<Event> eventsNew = daoSession.getEventDao()._queryTenant_Events(id);
            synchronized (this) {
                // Re-checked under the lock so the first stored list wins. A later concurrent
                // result is dropped, and every caller gets the same list object.
                if(events == null) {
                    events = eventsNew;
                }
            }
        }
        return events;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEvents() {
        // Only clears the cache; nothing is queried until the next getEvents, which needs an
        // attached session. Calling it after setId makes the next load use the new key.
        events = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws DaoException before touching the DAO when the entity is detached.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        // Writes this instance's current field values through the tenant DAO; setters have no
        // effect on the store until this runs.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        // Nothing in this method clears the events cache, so call resetEvents as well when fresh
        // events are needed after a refresh.
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // Only myDao is tested, and because __setDaoSession sets both references together, this
        // also guards the later use of daoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * @return name and searchKeywords joined in one String, lower-cased in the
     * default locale.
     */
    @Override
    public String toString() {
        // For example, name "City Expo" and keywords "Trade, Fair" give "city expo | trade, fair".
        // A null part becomes the text "null" through string concatenation. The device's default
        // locale decides the case mapping, so text matched against this should be lowered with the
        // same locale.
        return (name + " | " + searchKeywords).toLowerCase(Locale.getDefault());
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getAboutContent() {
        return aboutContent;
    }

    public String getAlertsLatestVersion() {
        return alertsLatestVersion;
    }

    public String getAppIconIdentifier() {
        return appIconIdentifier;
    }

    /**
     * May return null, and unboxing it to int without a check throws.
     */
    public Integer getBrandingColor() {
        return brandingColor;
    }

    public String getChangesAfterVersion() {
        return changesAfterVersion;
    }

    /**
     * Three-valued: true, false, or null when the column is unset. Boolean.TRUE.equals on the
     * result treats null as false without unboxing.
     */
    public Boolean getDisplayPastEvents() {
        return displayPastEvents;
    }

    public Boolean getHasAdvertising() {
        return hasAdvertising;
    }

    public Boolean getHasBologna() {
        return hasBologna;
    }

    public Boolean getHasMemberCentric() {
        return hasMemberCentric;
    }

    public Boolean getHasTwitter() {
        return hasTwitter;
    }

    public String getHomeScreenSections() {
        return homeScreenSections;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the key that getEvents queries with. It is null for an instance built with the
     * no-arg constructor and not yet given an id.
     */
    public Long getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsBranded() {
        return isBranded;
    }

    public Boolean getIsComplete() {
        return isComplete;
    }

    public Boolean getIsPreview() {
        return isPreview;
    }

    /**
     * Returns the stored Date object itself, so mutating it changes this entity's value.
     */
    public java.util.Date getLastUpdated() {
        return lastUpdated;
    }

    public String getLatestLocalContentVersion() {
        return latestLocalContentVersion;
    }

    public String getLatestServerContentVersion() {
        return latestServerContentVersion;
    }

    public String getLockedMenuInstructions() {
        return lockedMenuInstructions;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Null when unset; no range is enforced in this class.
     */
    public Integer getMaxEvents() {
        return maxEvents;
    }

    public String getMemberCentricAppName() {
        return memberCentricAppName;
    }

    public String getMemberCentricIconUrl() {
        return memberCentricIconUrl;
    }

    public String getMemberCentricLabel() {
        return memberCentricLabel;
    }

    public String getMemberCentricPackageId() {
        return memberCentricPackageId;
    }

    public String getMemberCentricPlayStoreUrl() {
        return memberCentricPlayStoreUrl;
    }

    public String getMemberCentricTenantCode() {
        return memberCentricTenantCode;
    }

    /**
     * Raw value, not lowered; toString gives the lowered form joined with searchKeywords.
     */
    public String getName() {
        return name;
    }

    public String getPreviewCode() {
        return previewCode;
    }

    /**
     * Raw keywords; toString lowers them and appends them after the name and a " | " separator.
     */
    public String getSearchKeywords() {
        return searchKeywords;
    }

    public Boolean getTwitterTimelineIncludeReplies() {
        return twitterTimelineIncludeReplies;
    }

    public Boolean getTwitterTimelineIncludeRetweets() {
        return twitterTimelineIncludeRetweets;
    }

    public String getTwitterTimelineKeyword() {
        return twitterTimelineKeyword;
    }

    public String getTwitterTimelineResultsType() {
        return twitterTimelineResultsType;
    }

    public String getTwitterTimelineType() {
        return twitterTimelineType;
    }

    public Boolean getUserHasIdentities() {
        return userHasIdentities;
    }

    /**
     * Setters change only this instance in memory; the store is unchanged until update is called
     * on an attached entity.
     */
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    public void setAlertsLatestVersion(String alertsLatestVersion) {
        this.alertsLatestVersion = alertsLatestVersion;
    }

    public void setAppIconIdentifier(String appIconIdentifier) {
        this.appIconIdentifier = appIconIdentifier;
    }

    public void setBrandingColor(Integer brandingColor) {
        this.brandingColor = brandingColor;
    }

    public void setChangesAfterVersion(String changesAfterVersion) {
        this.changesAfterVersion = changesAfterVersion;
    }

    public void setDisplayPastEvents(Boolean displayPastEvents) {
        this.displayPastEvents = displayPastEvents;
    }

    public void setHasAdvertising(Boolean hasAdvertising) {
        this.hasAdvertising = hasAdvertising;
    }

    public void setHasBologna(Boolean hasBologna) {
        this.hasBologna = hasBologna;
    }

    public void setHasMemberCentric(Boolean hasMemberCentric) {
        this.hasMemberCentric = hasMemberCentric;
    }

    public void setHasTwitter(Boolean hasTwitter) {
        this.hasTwitter = hasTwitter;
    }

    public void setHomeScreenSections(String homeScreenSections) {
        this.homeScreenSections = homeScreenSections;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Changing the key does not clear the cached events, which still belong to the old id until
     * resetEvents is called.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsBranded(Boolean isBranded) {
        this.isBranded = isBranded;
    }

    public void setIsComplete(Boolean isComplete) {
        this.isComplete = isComplete;
    }

    public void setIsPreview(Boolean isPreview) {
        this.isPreview = isPreview;
    }

    /**
     * Keeps the caller's Date object rather than a copy.
     */
    public void setLastUpdated(java.util.Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLatestLocalContentVersion(String latestLocalContentVersion) {
        this.latestLocalContentVersion = latestLocalContentVersion;
    }

    public void setLatestServerContentVersion(String latestServerContentVersion) {
        this.latestServerContentVersion = latestServerContentVersion;
    }

    public void setLockedMenuInstructions(String lockedMenuInstructions) {
        this.lockedMenuInstructions = lockedMenuInstructions;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Accepts any value, including null or negatives; nothing here validates it.
     */
    public void setMaxEvents(Integer maxEvents) {
        this.maxEvents = maxEvents;
    }

    public void setMemberCentricAppName(String memberCentricAppName) {
        this.memberCentricAppName = memberCentricAppName;
    }

    public void setMemberCentricIconUrl(String memberCentricIconUrl) {
        this.memberCentricIconUrl = memberCentricIconUrl;
    }

    public void setMemberCentricLabel(String memberCentricLabel) {
        this.memberCentricLabel = memberCentricLabel;
    }

    public void setMemberCentricPackageId(String memberCentricPackageId) {
        this.memberCentricPackageId = memberCentricPackageId;
    }

    public void setMemberCentricPlayStoreUrl(String memberCentricPlayStoreUrl) {
        this.memberCentricPlayStoreUrl = memberCentricPlayStoreUrl;
    }

    public void setMemberCentricTenantCode(String memberCentricTenantCode) {
        this.memberCentricTenantCode = memberCentricTenantCode;
    }

    /**
     * toString reads the name on each call, so there is no cached search string to invalidate.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewCode(String previewCode) {
        this.previewCode = previewCode;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    public void setTwitterTimelineIncludeReplies(Boolean twitterTimelineIncludeReplies) {
        this.twitterTimelineIncludeReplies = twitterTimelineIncludeReplies;
    }

    public void setTwitterTimelineIncludeRetweets(Boolean twitterTimelineIncludeRetweets) {
        this.twitterTimelineIncludeRetweets = twitterTimelineIncludeRetweets;
    }

    public void setTwitterTimelineKeyword(String twitterTimelineKeyword) {
        this.twitterTimelineKeyword = twitterTimelineKeyword;
    }

    public void setTwitterTimelineResultsType(String twitterTimelineResultsType) {
        this.twitterTimelineResultsType = twitterTimelineResultsType;
    }

    public void setTwitterTimelineType(String twitterTimelineType) {
        this.twitterTimelineType = twitterTimelineType;
    }

    public void setUserHasIdentities(Boolean userHasIdentities) {
        this.userHasIdentities = userHasIdentities;
    }
}
