/*
 * Holds one event row for a greenDAO-backed store: mostly nullable fields are filled through the
 * long constructor or the setters and read back through plain getters. Related rows are fetched
 * lazily, the tenant by tenantId and each child list by this event's id, through the DaoSession
 * that __setDaoSession attaches. A fetch that must reach storage, and delete, update or refresh,
 * throws DaoException until that attachment has happened. Setters only change memory, so changes
 * reach storage through update(). The time zone is derived from timeZoneName by generateTimeZone
 * and cached, so getTimeZone returns null until that method or setTimeZone has run.
 */
package com.telrerix.eventsential.greendao;

import android.text.TextUtils;

import com.telrerix.eventsential.greendao.dao.AlertDao;
import com.telrerix.eventsential.greendao.dao.AppointmentDao;
import com.telrerix.eventsential.greendao.dao.BeaconDao;
import com.telrerix.eventsential.greendao.dao.BeaconMessageDao;
import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.EventDao;
import com.telrerix.eventsential.greendao.dao.ExhibitorBoothDao;
import com.telrerix.eventsential.greendao.dao.ExhibitorDao;
import com.telrerix.eventsential.greendao.dao.FloorplanDao;
import com.telrerix.eventsential.greendao.dao.InformationDao;
import com.telrerix.eventsential.greendao.dao.NavMenuItemDao;
import com.telrerix.eventsential.greendao.dao.SessionDao;
import com.telrerix.eventsential.greendao.dao.TagGroupDao;
import com.telrerix.eventsential.greendao.dao.TenantDao;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.greendao.DaoException;

/**
 * Every field is a boxed type or a reference, so any of them can be null. Unboxing a flag such as
 * getHasSessions() directly in an if condition throws NullPointerException when the value was
 * never set, so compare with Boolean.TRUE.equals(...) or check for null first.
 */
public class Event {

    /**
     * Primary key, also read by every to-many getter at query time as the foreign key value. A
     * getter that runs before the id is set caches whatever its query returns for a null key until
     * the matching reset method is called.
     */
    private Long id;

    /**
     * Foreign key that getTenant loads by. Changing it through setTenantId makes it differ from
     * tenant__resolvedKey, and that difference is what triggers a fresh load on the next
     * getTenant.
     */
    private Long tenantId;

    private String name;

    private String searchKeywords;

    /**
     * Stored as a Date reference; the setter and getter pass the same object in and out without
     * copying, so mutating that Date elsewhere also changes this entity in memory.
     */
    private Date startDate;

    private Date endDate;

    private String venue;

    private String locality;

    /**
     * Name that generateTimeZone hands to TimeZone.getTimeZone. A null or empty value, or a name
     * the runtime does not recognise, ends in the device's default zone instead.
     */
    private String timeZoneName;

    private String aboutContent;

    private String logoUrl;

    private String secondaryImageUrl;

    private String hashtag;

    private String twitterContentUrl;

    private Integer brandingColor;

    private String authentication;

    private String authInstructions;

    private String externalAuthLoginUrl;
    private String externalAuthSuccessUrl;

    private Boolean hasSessions;

    private Boolean hasExhibitors;

    private Boolean hasSpeakerArea;

    private Boolean hasTwitter;

    private Boolean hasConcierge;

    private String conciergeEmail;

    private String conciergeSms;

    private Boolean hasAdvertising;

    private String adSpaceUrl;

    private Boolean hasMemberCentric;

    private String memberCentricAppName;

    private String memberCentricPackageId;

    private String memberCentricTenantCode;

    private String memberCentricLabel;

    private String memberCentricIconUrl;

    private String memberCentricPlayStoreUrl;

    private Boolean hasBeacons;

    /**
     * Together with venueLongitude and venueRegionRadius this is stored exactly as given, with no
     * range check anywhere in this class; each stays null when unset.
     */
    private Float venueLatitude;

    private Float venueLongitude;

    private Integer venueRegionRadius;

    private Boolean isActive;

    private String lastVersion;

    private Date lastUpdated;

    private Boolean isSelected;

    private Boolean syncEnabled;

    private String previewCode;

    private Boolean isPreview;

    private String defaultMap;

    private Boolean hasSocial;

    private Boolean socialDirectoryDefault;

    private Boolean socialMessagingDefault;

    private Boolean socialShowEmailDefault;

    private String socialDirectoryCustom1Label;

    private String socialDirectoryCustom2Label;

    private String sessionCustom1Label;

    private String sessionCustom2Label;

    private String speakerCustom1Label;

    private String speakerCustom2Label;

    private String exhibitorCustom1Label;

    private String exhibitorCustom2Label;

    /**
     * Kept separate from isSelected; this class never ties the two together, so setting one does
     * not change the other.
     */
    private Boolean isSelectedInApi;

    private String twitterTimelineType;

    private String twitterTimelineKeyword;

    private String twitterTimelineResultsType;

    private Boolean twitterTimelineIncludeReplies;

    private Boolean twitterTimelineIncludeRetweets;

    private Integer socialTimelinePageSize;

    /**
     * Stored only; nothing in this class advances or reads the cursor, so callers keep it and
     * socialTimelinePageSize consistent themselves.
     */
    private Long socialTimelineCursor;

    private Long lastSocialTimelineDiscontinuity;

    private String lockedMenuInstructions;

    private String lockedItemInstructions;

    private String sessionResourceRequirementId;

    private String speakerResourceRequirementId;

    private String exhibitorResourceRequirementId;

    private String sessionResourceAccessInstructions;

    private String speakerResourceAccessInstructions;

    private String exhibitorResourceAccessInstructions;

    private Integer catchUpFrom;

    private String caughtUpThrough;

    private String childSessionsLabel;

    private String profileAccessRoleId;

    private String lastDirectoryVersion;

    private String themeIdentifier;

    private String signaturePhotoIdentifier;

    private String timeDisplay;

    private Boolean showExhibitorCustomSorting;

    private String exhibitorCustomSortingLabel;

    private Boolean hideSectionsExhibitorCustomSorting;

    private Boolean hasBusinessCards;

    /**
     * Despite its name this is a String, not a Boolean, as is hasLeadGeneration below. Callers
     * have to compare its text rather than test it as a flag.
     */
    private String hasSessionCheckin;

    private String hasLeadGeneration;

    private String userBarcodePayload;

    private String exhibitorRepresentation;

    private String lastEventBagVersion;

    private Boolean hasGamification;

    private String lastExhibitorLeadsVersion;

    // region ---------- inner relationships ----------

    private Tenant tenant;

    /**
     * Cache filled by getSessions; null means not loaded yet or reset. Any non-null list, even an
     * empty one, is kept and returned until resetSessions sets the field back to null.
     */
    private List<Session> sessions;

    /**
     * Cache for getAppointments. It follows the same null-means-unloaded rule as sessions, and
     * each of the list fields below does the same with its own getter and reset method.
     */
    private List<Appointment> appointments;

    private List<Exhibitor> exhibitors;

    private List<Alert> alerts;

    private List<Beacon> beacons;

    private List<BeaconMessage> beaconMessages;

    private List<Floorplan> floorplans;

    private List<Information> infoItems;

    private List<NavMenuItem> navMenuItems;

    private List<ExhibitorBooth> exhibitorBooths;

    private List<TagGroup> tagGroups;

    // endregion

    // region ---------- greendao boilerplate ----------

    /** Used for active entity operations. */
    private transient EventDao myDao;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * No-argument form; every field, the id and all relation caches start null, so the object is
     * not tied to any row until an id is set and a session attached.
     */
    public Event() {
    }

    /**
     * Sets only the key. All other fields stay null, so reading them before a refresh or the
     * setters gives nulls.
     */
    public Event(Long id) {
        this.id = id;
    }

    /**
     * Parameter order differs from field declaration order: searchKeywords comes fifteenth, right
     * after brandingColor, while its field sits just after name. Most neighbouring parameters are
     * Strings or Booleans, so a positional slip still compiles. Relation caches, the DAO
     * references and timeZone are not parameters and start null.
     */
    public Event(Long id, Long tenantId, String name, Date startDate, Date endDate, String venue, String locality,
                 String timeZoneName, String aboutContent, String logoUrl, String secondaryImageUrl, String hashtag,
                 String twitterContentUrl, Integer brandingColor, String searchKeywords, String authentication,
                 String authInstructions, String externalAuthLoginUrl, String externalAuthSuccessUrl,
                 Boolean hasSessions, Boolean hasExhibitors, Boolean hasSpeakerArea, Boolean hasTwitter,
                 Boolean hasConcierge, String conciergeEmail, String conciergeSms, Boolean hasAdvertising,
                 String adSpaceUrl, Boolean hasMemberCentric, String memberCentricAppName, String memberCentricPackageId,
                 String memberCentricTenantCode, String memberCentricLabel, String memberCentricIconUrl,
                 String memberCentricPlayStoreUrl, Boolean hasBeacons, Float venueLatitude, Float venueLongitude,
                 Integer venueRegionRadius, Boolean isActive, String lastVersion, Date lastUpdated, Boolean isSelected,
                 Boolean syncEnabled, String previewCode, Boolean isPreview, String defaultMap, Boolean hasSocial,
                 Boolean socialDirectoryDefault, Boolean socialMessagingDefault, Boolean socialShowEmailDefault,
                 String socialDirectoryCustom1Label, String socialDirectoryCustom2Label, String sessionCustom1Label,
                 String sessionCustom2Label, String speakerCustom1Label, String speakerCustom2Label,
                 String exhibitorCustom1Label, String exhibitorCustom2Label, Boolean isSelectedInApi,
                 String twitterTimelineType, String twitterTimelineKeyword, String twitterTimelineResultsType,
                 Boolean twitterTimelineIncludeReplies, Boolean twitterTimelineIncludeRetweets,
                 Integer socialTimelinePageSize, Long socialTimelineCursor, Long lastSocialTimelineDiscontinuity,
                 String lockedMenuInstructions, String lockedItemInstructions, String sessionResourceRequirementId,
                 String speakerResourceRequirementId, String exhibitorResourceRequirementId,
                 String sessionResourceAccessInstructions, String speakerResourceAccessInstructions,
                 String exhibitorResourceAccessInstructions, Integer catchUpFrom, String caughtUpThrough,
                 String childSessionsLabel, String profileAccessRoleId, String lastDirectoryVersion,
                 String themeIdentifier, String signaturePhotoIdentifier, String timeDisplay,
                 Boolean showExhibitorCustomSorting, String exhibitorCustomSortingLabel,
                 Boolean hideSectionsExhibitorCustomSorting, Boolean hasBusinessCards, String hasSessionCheckin,
                 String hasLeadGeneration, String userBarcodePayload, String exhibitorRepresentation,
                 String lastEventBagVersion, Boolean hasGamification, String lastExhibitorLeadsVersion) {
        // Plain assignments with no validation, so nulls and any string values are accepted as
        // they are.
        this.id = id;
        this.tenantId = tenantId;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.venue = venue;
        this.locality = locality;
        this.timeZoneName = timeZoneName;
        this.aboutContent = aboutContent;
        this.logoUrl = logoUrl;
        this.secondaryImageUrl = secondaryImageUrl;
        this.hashtag = hashtag;
        this.twitterContentUrl = twitterContentUrl;
        this.brandingColor = brandingColor;
        // Placed here to match the signature position, not the field order above; keep both in
        // step when adding a column.
        this.searchKeywords = searchKeywords;
        this.authentication = authentication;
        this.authInstructions = authInstructions;
        this.externalAuthLoginUrl = externalAuthLoginUrl;
        this.externalAuthSuccessUrl = externalAuthSuccessUrl;
        this.hasSessions = hasSessions;
        this.hasExhibitors = hasExhibitors;
        this.hasSpeakerArea = hasSpeakerArea;
        this.hasTwitter = hasTwitter;
        this.hasConcierge = hasConcierge;
        this.conciergeEmail = conciergeEmail;
        this.conciergeSms = conciergeSms;
        this.hasAdvertising = hasAdvertising;
        this.adSpaceUrl = adSpaceUrl;
        this.hasMemberCentric = hasMemberCentric;
        this.memberCentricAppName = memberCentricAppName;
        this.memberCentricPackageId = memberCentricPackageId;
        this.memberCentricTenantCode = memberCentricTenantCode;
        this.memberCentricLabel = memberCentricLabel;
        this.memberCentricIconUrl = memberCentricIconUrl;
        this.memberCentricPlayStoreUrl = memberCentricPlayStoreUrl;
        this.hasBeacons = hasBeacons;
        this.venueLatitude = venueLatitude;
        this.venueLongitude = venueLongitude;
        this.venueRegionRadius = venueRegionRadius;
        this.isActive = isActive;
        this.lastVersion = lastVersion;
        this.lastUpdated = lastUpdated;
        this.isSelected = isSelected;
        this.syncEnabled = syncEnabled;
        this.previewCode = previewCode;
        this.isPreview = isPreview;
        this.defaultMap = defaultMap;
        this.hasSocial = hasSocial;
        this.socialDirectoryDefault = socialDirectoryDefault;
        this.socialMessagingDefault = socialMessagingDefault;
        this.socialShowEmailDefault = socialShowEmailDefault;
        this.socialDirectoryCustom1Label = socialDirectoryCustom1Label;
        this.socialDirectoryCustom2Label = socialDirectoryCustom2Label;
        this.sessionCustom1Label = sessionCustom1Label;
        this.sessionCustom2Label = sessionCustom2Label;
        this.speakerCustom1Label = speakerCustom1Label;
        this.speakerCustom2Label = speakerCustom2Label;
        this.exhibitorCustom1Label = exhibitorCustom1Label;
        this.exhibitorCustom2Label = exhibitorCustom2Label;
        this.isSelectedInApi = isSelectedInApi;
        this.twitterTimelineType = twitterTimelineType;
        this.twitterTimelineKeyword = twitterTimelineKeyword;
        this.twitterTimelineResultsType = twitterTimelineResultsType;
        this.twitterTimelineIncludeReplies = twitterTimelineIncludeReplies;
        this.twitterTimelineIncludeRetweets = twitterTimelineIncludeRetweets;
        this.socialTimelinePageSize = socialTimelinePageSize;
        this.socialTimelineCursor = socialTimelineCursor;
        this.lastSocialTimelineDiscontinuity = lastSocialTimelineDiscontinuity;
        this.lockedMenuInstructions = lockedMenuInstructions;
        this.lockedItemInstructions = lockedItemInstructions;
        this.sessionResourceRequirementId = sessionResourceRequirementId;
        this.speakerResourceRequirementId = speakerResourceRequirementId;
        this.exhibitorResourceRequirementId = exhibitorResourceRequirementId;
        this.sessionResourceAccessInstructions = sessionResourceAccessInstructions;
        this.speakerResourceAccessInstructions = speakerResourceAccessInstructions;
        this.exhibitorResourceAccessInstructions = exhibitorResourceAccessInstructions;
        this.catchUpFrom = catchUpFrom;
        this.caughtUpThrough = caughtUpThrough;
        this.childSessionsLabel = childSessionsLabel;
        this.profileAccessRoleId = profileAccessRoleId;
        this.lastDirectoryVersion = lastDirectoryVersion;
        this.themeIdentifier = themeIdentifier;
        this.signaturePhotoIdentifier = signaturePhotoIdentifier;
        this.timeDisplay = timeDisplay;
        this.showExhibitorCustomSorting = showExhibitorCustomSorting;
        this.exhibitorCustomSortingLabel = exhibitorCustomSortingLabel;
        this.hideSectionsExhibitorCustomSorting = hideSectionsExhibitorCustomSorting;
        this.hasBusinessCards = hasBusinessCards;
        this.hasSessionCheckin = hasSessionCheckin;
        this.hasLeadGeneration = hasLeadGeneration;
        this.userBarcodePayload = userBarcodePayload;
        this.exhibitorRepresentation = exhibitorRepresentation;
        this.lastEventBagVersion = lastEventBagVersion;
        this.hasGamification = hasGamification;
        this.lastExhibitorLeadsVersion = lastExhibitorLeadsVersion;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Stores the session and derives myDao from it in one call. Passing null detaches the
        // entity, after which __throwIfDetached throws for delete, update, refresh and any lazy
        // load that has nothing cached yet.
        this.daoSession = daoSession;
        // __throwIfDetached tests myDao while the relation getters use daoSession, so these two
        // references must change together, which this pair of assignments ensures.
        myDao = daoSession != null ? daoSession.getEventDao() : null;
    }

    /**
     * tenantId value that the cached tenant was loaded for. getTenant reloads whenever this
     * differs from the current tenantId, and it is transient so it is not carried along if the
     * object is serialized.
     */
    private transient Long tenant__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public Tenant getTenant() {
        // Reads tenantId once so that the comparison, the load and the recorded key all use the
        // same value even if another thread changes the field in between.
        Long __key = this.tenantId;
        // Example: tenantId 7 with resolved key 7 returns the cached tenant without touching
        // storage; after setTenantId(9) the keys differ and tenant 9 is loaded. When tenantId is
        // null the resolved key is null too, so this branch runs and loads again on every call.
        if (tenant__resolvedKey == null || !tenant__resolvedKey.equals(__key)) {
            // Only reached when a load is needed, so a detached entity whose key still matches can
            // return a tenant cached earlier without throwing.
            __throwIfDetached();
            TenantDao targetDao = daoSession.getTenantDao();
            // The load runs outside the lock so a slow query does not hold this object's monitor.
            // Two racing threads may both load, and whichever enters the block last wins.
            Tenant tenantNew = targetDao.load(__key);
            // Sets the tenant and its key together under the same monitor that setTenant uses, so
            // neither method can leave a tenant paired with another tenant's key.
            synchronized (this) {
                tenant = tenantNew;
                tenant__resolvedKey = __key;
            }
        }
        // Can be null when the tenantId has no matching row or is null.
        return tenant;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setTenant(Tenant tenant) {
        // Sets the object, the foreign key and the resolved key as one step, so the next getTenant
        // sees matching keys and returns this tenant without loading. A tenant whose getId() is
        // null leaves tenantId null, so the next getTenant loads again and replaces the object
        // just set. Nothing is written to storage here.
        synchronized (this) {
            this.tenant = tenant;
            tenantId = tenant == null ? null : tenant.getId();
            tenant__resolvedKey = tenantId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Session> getSessions() {
        // The unlocked first check keeps the cached path cheap. The second check inside the lock
        // keeps a list that a racing thread stored first, so all callers of one entity share the
        // same list object.
        if (sessions == null) {
            // Reached only when nothing is cached, so a detached entity still returns a list it
            // loaded earlier.
            __throwIfDetached();
            SessionDao targetDao = daoSession.getSessionDao();
            // The result reflects storage at this moment and is not refreshed by later inserts or
            // deletes until resetSessions clears the cache.
            List<Session> sessionsNew = targetDao._queryEvent_Sessions(id);
            synchronized (this) {
                if (sessions == null) {
                    sessions = sessionsNew;
                }
            }
        }
        // Returns the cached list itself, so a caller that adds to or removes from it changes what
        // every later call on this entity returns.
        return sessions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSessions() {
        sessions = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Appointment> getAppointments() {
        // Same lazy, double-checked pattern as getSessions, keyed by this event's id through the
        // appointment DAO.
        if (appointments == null) {
            __throwIfDetached();
            AppointmentDao targetDao = daoSession.getAppointmentDao();
            // id is read now, not at attach time, so a later setId does not redirect an already
            // cached list.
            List<Appointment> appointmentsNew = targetDao._queryEvent_Appointments(id);
            synchronized (this) {
                if (appointments == null) {
                    appointments = appointmentsNew;
                }
            }
        }
        return appointments;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAppointments() {
        // The next getAppointments then queries again; until then the old list stays even if
        // appointments change in storage.
        appointments = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Exhibitor> getExhibitors() {
        // Same pattern, for exhibitors; the returned list is shared, not copied.
        if (exhibitors == null) {
            __throwIfDetached();
            ExhibitorDao targetDao = daoSession.getExhibitorDao();
            // If this entity was never attached, this point is not reached because the previous
            // line throws DaoException.
            List<Exhibitor> exhibitorsNew = targetDao._queryEvent_Exhibitors(id);
            synchronized (this) {
                if (exhibitors == null) {
                    exhibitors = exhibitorsNew;
                }
            }
        }
        return exhibitors;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetExhibitors() {
        // Clears only the in-memory list; no exhibitor rows are affected.
        exhibitors = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Alert> getAlerts() {
        // Lazy load of alerts by event id; alerts stored after the first call stay invisible here
        // until resetAlerts runs.
        if (alerts == null) {
            __throwIfDetached();
            AlertDao targetDao = daoSession.getAlertDao();
            List<Alert> alertsNew = targetDao._queryEvent_Alerts(id);
            synchronized (this) {
                if (alerts == null) {
                    alerts = alertsNew;
                }
            }
        }
        return alerts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlerts() {
        // Lets the next getAlerts pick up rows added since the last load.
        alerts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Beacon> getBeacons() {
        // Lazy load of beacons; only the first call or a call after resetBeacons reaches storage.
        if (beacons == null) {
            __throwIfDetached();
            BeaconDao targetDao = daoSession.getBeaconDao();
            List<Beacon> beaconsNew = targetDao._queryEvent_Beacons(id);
            synchronized (this) {
                if (beacons == null) {
                    beacons = beaconsNew;
                }
            }
        }
        // May be shared with other threads that called this getter on the same entity.
        return beacons;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBeacons() {
        beacons = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<BeaconMessage> getBeaconMessages() {
        // Lazy load of beacon messages keyed by id; independent of the beacons cache, so resetting
        // one leaves the other loaded.
        if (beaconMessages == null) {
            __throwIfDetached();
            BeaconMessageDao targetDao = daoSession.getBeaconMessageDao();
            List<BeaconMessage> beaconMessagesNew = targetDao._queryEvent_BeaconMessages(id);
            synchronized (this) {
                if (beaconMessages == null) {
                    beaconMessages = beaconMessagesNew;
                }
            }
        }
        return beaconMessages;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBeaconMessages() {
        // Does not touch the beacons list; each relation has its own reset.
        beaconMessages = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Floorplan> getFloorplans() {
        // Lazy load of floorplans through the floorplan DAO, with the same lock-then-recheck
        // assignment.
        if (floorplans == null) {
            __throwIfDetached();
            FloorplanDao targetDao = daoSession.getFloorplanDao();
            List<Floorplan> floorplansNew = targetDao._queryEvent_Floorplans(id);
            synchronized (this) {
                if (floorplans == null) {
                    floorplans = floorplansNew;
                }
            }
        }
        return floorplans;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFloorplans() {
        // Only this cache is cleared; other relation caches keep their lists.
        floorplans = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Information> getInfoItems() {
        // Lazy load of information items, cached in infoItems.
        if (infoItems == null) {
            __throwIfDetached();
            InformationDao targetDao = daoSession.getInformationDao();
            List<Information> infoItemsNew = targetDao._queryEvent_InfoItems(id);
            synchronized (this) {
                if (infoItems == null) {
                    infoItems = infoItemsNew;
                }
            }
        }
        return infoItems;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetInfoItems() {
        // Next getInfoItems queries storage again.
        infoItems = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<NavMenuItem> getNavMenuItems() {
        // Lazy load of navigation menu items keyed by this event's id.
        if (navMenuItems == null) {
            __throwIfDetached();
            NavMenuItemDao targetDao = daoSession.getNavMenuItemDao();
            List<NavMenuItem> navMenuItemsNew = targetDao._queryEvent_NavMenuItems(id);
            synchronized (this) {
                if (navMenuItems == null) {
                    navMenuItems = navMenuItemsNew;
                }
            }
        }
        return navMenuItems;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetNavMenuItems() {
        // Needed after menu items change in storage, otherwise the earlier list keeps being
        // returned.
        navMenuItems = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ExhibitorBooth> getExhibitorBooths() {
        // Lazy load of exhibitor booths; separate from the exhibitors cache.
        if (exhibitorBooths == null) {
            __throwIfDetached();
            ExhibitorBoothDao targetDao = daoSession.getExhibitorBoothDao();
            List<ExhibitorBooth> exhibitorBoothsNew = targetDao._queryEvent_ExhibitorBooths(id);
            synchronized (this) {
                if (exhibitorBooths == null) {
                    exhibitorBooths = exhibitorBoothsNew;
                }
            }
        }
        return exhibitorBooths;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetExhibitorBooths() {
        // Clears booths only; the exhibitors list stays cached.
        exhibitorBooths = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TagGroup> getTagGroups() {
        // Lazy load of tag groups keyed by this event's id.
        if (tagGroups == null) {
            __throwIfDetached();
            TagGroupDao targetDao = daoSession.getTagGroupDao();
            List<TagGroup> tagGroupsNew = targetDao._queryEvent_TagGroups(id);
            synchronized (this) {
                if (tagGroups == null) {
                    tagGroups = tagGroupsNew;
                }
            }
        }
        return tagGroups;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTagGroups() {
        // Next getTagGroups queries storage again.
        tagGroups = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checks attachment first, so a detached entity fails with DaoException rather than a
        // NullPointerException on myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Writes the current in-memory field values through this entity's DAO; this is how changes
        // made with the setters reach storage.
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Same attachment rule as delete and update.
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Tests myDao only; __setDaoSession sets it together with daoSession, so a non-null myDao
     * means the relation getters can also reach their DAOs.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Derived cache for timeZoneName, not among the constructor parameters. It stays null until
     * generateTimeZone or setTimeZone sets it, and setTimeZoneName neither clears nor refreshes
     * it.
     */
    private TimeZone timeZone;

    // endregion

    // region ---------- other stuff ----------

    public TimeZone generateTimeZone() {
        // TextUtils.isEmpty is true for both null and "", so both skip the lookup and use the
        // device default.
        if (!TextUtils.isEmpty(timeZoneName)) {
            try {
                // Examples: "Europe/Paris" keeps that zone; "GMT+01:00" gives a zone whose ID is
                // "GMT+01:00", which is kept; "Nowhere/City" comes back with ID "GMT" and is
                // replaced by the default. Only the literal name "GMT" keeps a plain GMT result.
                timeZone = TimeZone.getTimeZone(timeZoneName);
                // An unknown name gives GMT instead of an exception, and falls back the same way
                if ("GMT".equals(timeZone.getID()) && !"GMT".equals(timeZoneName)) timeZone = TimeZone.getDefault();
            } catch (Exception e) {
                // fall back to the device time zone
                timeZone = TimeZone.getDefault();
            }
        } else {
            // The default reflects the device setting at call time, so two calls can return
            // different zones if that setting changes in between.
            timeZone = TimeZone.getDefault();
        }
        // Recomputes on every call rather than reusing the cached value, and overwrites anything
        // set earlier through setTimeZone.
        return timeZone;
    }

    @Override
    public String toString() {
        // Joins five fields with " | " and lowercases using the device locale; null fields appear
        // as the text "null". Example: name "Tech Expo" with the rest unset gives "tech expo |
        // null | null | null | null". Lowercasing depends on locale (Turkish maps "I" to a dotless
        // i), so compare against this text only after lowercasing with the same locale.
        return (name + " | " + aboutContent + " | " + venue + " | " + locality + " | " + searchKeywords).toLowerCase(Locale.getDefault());
    }

    public String getAboutContent() {
        return this.aboutContent;
    }

    public String getAdSpaceUrl() {
        return this.adSpaceUrl;
    }

    public String getAuthInstructions() {
        return this.authInstructions;
    }

    public String getAuthentication() {
        return this.authentication;
    }

    /**
     * Integer, so an unset colour is null rather than 0; unboxing it to int throws
     * NullPointerException.
     */
    public Integer getBrandingColor() {
        return this.brandingColor;
    }

    public Integer getCatchUpFrom() {
        return this.catchUpFrom;
    }

    public String getCaughtUpThrough() {
        return this.caughtUpThrough;
    }

    public String getChildSessionsLabel() {
        return this.childSessionsLabel;
    }

    public String getConciergeEmail() {
        return this.conciergeEmail;
    }

    public String getConciergeSms() {
        return this.conciergeSms;
    }

    public String getDefaultMap() {
        return this.defaultMap;
    }

    /**
     * Returns the stored Date object itself; changing it through this reference changes the entity
     * in memory before any update().
     */
    public Date getEndDate() {
        return this.endDate;
    }

    public String getExhibitorCustom1Label() {
        return this.exhibitorCustom1Label;
    }

    public String getExhibitorCustom2Label() {
        return this.exhibitorCustom2Label;
    }

    public String getExhibitorCustomSortingLabel() {
        return this.exhibitorCustomSortingLabel;
    }

    public String getExhibitorRepresentation() {
        return this.exhibitorRepresentation;
    }

    public String getExhibitorResourceAccessInstructions() {
        return this.exhibitorResourceAccessInstructions;
    }

    public String getExhibitorResourceRequirementId() {
        return this.exhibitorResourceRequirementId;
    }

    public String getExternalAuthLoginUrl() {
        return this.externalAuthLoginUrl;
    }

    public String getExternalAuthSuccessUrl() {
        return this.externalAuthSuccessUrl;
    }

    public Boolean getHasAdvertising() {
        return this.hasAdvertising;
    }

    public Boolean getHasBeacons() {
        return this.hasBeacons;
    }

    public Boolean getHasBusinessCards() {
        return this.hasBusinessCards;
    }

    public Boolean getHasConcierge() {
        return this.hasConcierge;
    }

    public Boolean getHasExhibitors() {
        return this.hasExhibitors;
    }

    public Boolean getHasGamification() {
        return this.hasGamification;
    }

    /**
     * Returns text, not a Boolean, despite the "has" prefix.
     */
    public String getHasLeadGeneration() {
        return this.hasLeadGeneration;
    }

    public Boolean getHasMemberCentric() {
        return this.hasMemberCentric;
    }

    /**
     * Also text rather than a flag, like getHasLeadGeneration.
     */
    public String getHasSessionCheckin() {
        return this.hasSessionCheckin;
    }

    /**
     * May be null when never set, which is distinct from false.
     */
    public Boolean getHasSessions() {
        return this.hasSessions;
    }

    public Boolean getHasSocial() {
        return this.hasSocial;
    }

    public Boolean getHasSpeakerArea() {
        return this.hasSpeakerArea;
    }

    public Boolean getHasTwitter() {
        return this.hasTwitter;
    }

    public String getHashtag() {
        return this.hashtag;
    }

    public Boolean getHideSectionsExhibitorCustomSorting() {
        return this.hideSectionsExhibitorCustomSorting;
    }

    /**
     * Also the key the to-many getters query with.
     */
    public Long getId() {
        return this.id;
    }

    public Boolean getIsActive() {
        return this.isActive;
    }

    public Boolean getIsPreview() {
        return this.isPreview;
    }

    public Boolean getIsSelected() {
        return this.isSelected;
    }

    public Boolean getIsSelectedInApi() {
        return this.isSelectedInApi;
    }

    public String getLastDirectoryVersion() {
        return this.lastDirectoryVersion;
    }

    public String getLastEventBagVersion() {
        return this.lastEventBagVersion;
    }

    public String getLastExhibitorLeadsVersion() {
        return this.lastExhibitorLeadsVersion;
    }

    public Long getLastSocialTimelineDiscontinuity() {
        return this.lastSocialTimelineDiscontinuity;
    }

    /**
     * Same shared Date reference as the other date getters.
     */
    public Date getLastUpdated() {
        return this.lastUpdated;
    }

    public String getLastVersion() {
        return this.lastVersion;
    }

    public String getLocality() {
        return this.locality;
    }

    public String getLockedItemInstructions() {
        return this.lockedItemInstructions;
    }

    public String getLockedMenuInstructions() {
        return this.lockedMenuInstructions;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getMemberCentricAppName() {
        return this.memberCentricAppName;
    }

    public String getMemberCentricIconUrl() {
        return this.memberCentricIconUrl;
    }

    public String getMemberCentricLabel() {
        return this.memberCentricLabel;
    }

    public String getMemberCentricPackageId() {
        return this.memberCentricPackageId;
    }

    public String getMemberCentricPlayStoreUrl() {
        return this.memberCentricPlayStoreUrl;
    }

    public String getMemberCentricTenantCode() {
        return this.memberCentricTenantCode;
    }

    public String getName() {
        return this.name;
    }

    public String getPreviewCode() {
        return this.previewCode;
    }

    public String getProfileAccessRoleId() {
        return this.profileAccessRoleId;
    }

    public String getSearchKeywords() {
        return this.searchKeywords;
    }

    public String getSecondaryImageUrl() {
        return this.secondaryImageUrl;
    }

    public String getSessionCustom1Label() {
        return this.sessionCustom1Label;
    }

    public String getSessionCustom2Label() {
        return this.sessionCustom2Label;
    }

    public String getSessionResourceAccessInstructions() {
        return this.sessionResourceAccessInstructions;
    }

    public String getSessionResourceRequirementId() {
        return this.sessionResourceRequirementId;
    }

    public Boolean getShowExhibitorCustomSorting() {
        return this.showExhibitorCustomSorting;
    }

    public String getSignaturePhotoIdentifier() {
        return this.signaturePhotoIdentifier;
    }

    public String getSocialDirectoryCustom1Label() {
        return this.socialDirectoryCustom1Label;
    }

    public String getSocialDirectoryCustom2Label() {
        return this.socialDirectoryCustom2Label;
    }

    public Boolean getSocialDirectoryDefault() {
        return this.socialDirectoryDefault;
    }

    public Boolean getSocialMessagingDefault() {
        return this.socialMessagingDefault;
    }

    public Boolean getSocialShowEmailDefault() {
        return this.socialShowEmailDefault;
    }

    public Long getSocialTimelineCursor() {
        return this.socialTimelineCursor;
    }

    public Integer getSocialTimelinePageSize() {
        return this.socialTimelinePageSize;
    }

    public String getSpeakerCustom1Label() {
        return this.speakerCustom1Label;
    }

    public String getSpeakerCustom2Label() {
        return this.speakerCustom2Label;
    }

    public String getSpeakerResourceAccessInstructions() {
        return this.speakerResourceAccessInstructions;
    }

    public String getSpeakerResourceRequirementId() {
        return this.speakerResourceRequirementId;
    }

    /**
     * Returns the stored Date directly, without a copy.
     */
    public Date getStartDate() {
        return this.startDate;
    }

    public Boolean getSyncEnabled() {
        return this.syncEnabled;
    }

    /**
     * Returns only the key; use getTenant to load the related row.
     */
    public Long getTenantId() {
        return this.tenantId;
    }

    public String getThemeIdentifier() {
        return this.themeIdentifier;
    }

    public String getTimeDisplay() {
        return this.timeDisplay;
    }

    /**
     * Derives nothing itself; call generateTimeZone first to get a value based on timeZoneName.
     */
    public TimeZone getTimeZone() {
        return this.timeZone;
    }

    public String getTimeZoneName() {
        return this.timeZoneName;
    }

    public String getTwitterContentUrl() {
        return this.twitterContentUrl;
    }

    public Boolean getTwitterTimelineIncludeReplies() {
        return this.twitterTimelineIncludeReplies;
    }

    public Boolean getTwitterTimelineIncludeRetweets() {
        return this.twitterTimelineIncludeRetweets;
    }

    public String getTwitterTimelineKeyword() {
        return this.twitterTimelineKeyword;
    }

    public String getTwitterTimelineResultsType() {
        return this.twitterTimelineResultsType;
    }

    public String getTwitterTimelineType() {
        return this.twitterTimelineType;
    }

    public String getUserBarcodePayload() {
        return this.userBarcodePayload;
    }

    public String getVenue() {
        return this.venue;
    }

    /**
     * Float that may be null; unboxing it to float throws NullPointerException.
     */
    public Float getVenueLatitude() {
        return this.venueLatitude;
    }

    public Float getVenueLongitude() {
        return this.venueLongitude;
    }

    public Integer getVenueRegionRadius() {
        return this.venueRegionRadius;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    public void setAdSpaceUrl(String adSpaceUrl) {
        this.adSpaceUrl = adSpaceUrl;
    }

    public void setAuthInstructions(String authInstructions) {
        this.authInstructions = authInstructions;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setBrandingColor(Integer brandingColor) {
        this.brandingColor = brandingColor;
    }

    public void setCatchUpFrom(Integer catchUpFrom) {
        this.catchUpFrom = catchUpFrom;
    }

    public void setCaughtUpThrough(String caughtUpThrough) {
        this.caughtUpThrough = caughtUpThrough;
    }

    public void setChildSessionsLabel(String childSessionsLabel) {
        this.childSessionsLabel = childSessionsLabel;
    }

    public void setConciergeEmail(String conciergeEmail) {
        this.conciergeEmail = conciergeEmail;
    }

    public void setConciergeSms(String conciergeSms) {
        this.conciergeSms = conciergeSms;
    }

    public void setDefaultMap(String defaultMap) {
        this.defaultMap = defaultMap;
    }

    /**
     * Stores the caller's Date reference, so later mutation of that Date shows up here.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setExhibitorCustom1Label(String exhibitorCustom1Label) {
        this.exhibitorCustom1Label = exhibitorCustom1Label;
    }

    public void setExhibitorCustom2Label(String exhibitorCustom2Label) {
        this.exhibitorCustom2Label = exhibitorCustom2Label;
    }

    public void setExhibitorCustomSortingLabel(String exhibitorCustomSortingLabel) {
        this.exhibitorCustomSortingLabel = exhibitorCustomSortingLabel;
    }

    public void setExhibitorRepresentation(String exhibitorRepresentation) {
        this.exhibitorRepresentation = exhibitorRepresentation;
    }

    public void setExhibitorResourceAccessInstructions(String exhibitorResourceAccessInstructions) {
        this.exhibitorResourceAccessInstructions = exhibitorResourceAccessInstructions;
    }

    public void setExhibitorResourceRequirementId(String exhibitorResourceRequirementId) {
        this.exhibitorResourceRequirementId = exhibitorResourceRequirementId;
    }

    public void setExternalAuthLoginUrl(String externalAuthLoginUrl) {
        this.externalAuthLoginUrl = externalAuthLoginUrl;
    }

    public void setExternalAuthSuccessUrl(String externalAuthSuccessUrl) {
        this.externalAuthSuccessUrl = externalAuthSuccessUrl;
    }

    public void setHasAdvertising(Boolean hasAdvertising) {
        this.hasAdvertising = hasAdvertising;
    }

    public void setHasBeacons(Boolean hasBeacons) {
        this.hasBeacons = hasBeacons;
    }

    public void setHasBusinessCards(Boolean hasBusinessCards) {
        this.hasBusinessCards = hasBusinessCards;
    }

    public void setHasConcierge(Boolean hasConcierge) {
        this.hasConcierge = hasConcierge;
    }

    public void setHasExhibitors(Boolean hasExhibitors) {
        this.hasExhibitors = hasExhibitors;
    }

    public void setHasGamification(Boolean hasGamification) {
        this.hasGamification = hasGamification;
    }

    public void setHasLeadGeneration(String hasLeadGeneration) {
        this.hasLeadGeneration = hasLeadGeneration;
    }

    public void setHasMemberCentric(Boolean hasMemberCentric) {
        this.hasMemberCentric = hasMemberCentric;
    }

    public void setHasSessionCheckin(String hasSessionCheckin) {
        this.hasSessionCheckin = hasSessionCheckin;
    }

    public void setHasSessions(Boolean hasSessions) {
        this.hasSessions = hasSessions;
    }

    public void setHasSocial(Boolean hasSocial) {
        this.hasSocial = hasSocial;
    }

    public void setHasSpeakerArea(Boolean hasSpeakerArea) {
        this.hasSpeakerArea = hasSpeakerArea;
    }

    public void setHasTwitter(Boolean hasTwitter) {
        this.hasTwitter = hasTwitter;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public void setHideSectionsExhibitorCustomSorting(Boolean hideSectionsExhibitorCustomSorting) {
        this.hideSectionsExhibitorCustomSorting = hideSectionsExhibitorCustomSorting;
    }

    /**
     * Does not clear child lists cached under the previous id; call the reset methods so the next
     * getters query with the new key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsPreview(Boolean isPreview) {
        this.isPreview = isPreview;
    }

    /**
     * Changes memory only; persisted by a later update() on an attached entity.
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsSelectedInApi(Boolean isSelectedInApi) {
        this.isSelectedInApi = isSelectedInApi;
    }

    public void setLastDirectoryVersion(String lastDirectoryVersion) {
        this.lastDirectoryVersion = lastDirectoryVersion;
    }

    public void setLastEventBagVersion(String lastEventBagVersion) {
        this.lastEventBagVersion = lastEventBagVersion;
    }

    public void setLastExhibitorLeadsVersion(String lastExhibitorLeadsVersion) {
        this.lastExhibitorLeadsVersion = lastExhibitorLeadsVersion;
    }

    public void setLastSocialTimelineDiscontinuity(Long lastSocialTimelineDiscontinuity) {
        this.lastSocialTimelineDiscontinuity = lastSocialTimelineDiscontinuity;
    }

    /**
     * Keeps the caller's Date object rather than a copy.
     */
    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLockedItemInstructions(String lockedItemInstructions) {
        this.lockedItemInstructions = lockedItemInstructions;
    }

    public void setLockedMenuInstructions(String lockedMenuInstructions) {
        this.lockedMenuInstructions = lockedMenuInstructions;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewCode(String previewCode) {
        this.previewCode = previewCode;
    }

    public void setProfileAccessRoleId(String profileAccessRoleId) {
        this.profileAccessRoleId = profileAccessRoleId;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    public void setSecondaryImageUrl(String secondaryImageUrl) {
        this.secondaryImageUrl = secondaryImageUrl;
    }

    public void setSessionCustom1Label(String sessionCustom1Label) {
        this.sessionCustom1Label = sessionCustom1Label;
    }

    public void setSessionCustom2Label(String sessionCustom2Label) {
        this.sessionCustom2Label = sessionCustom2Label;
    }

    public void setSessionResourceAccessInstructions(String sessionResourceAccessInstructions) {
        this.sessionResourceAccessInstructions = sessionResourceAccessInstructions;
    }

    public void setSessionResourceRequirementId(String sessionResourceRequirementId) {
        this.sessionResourceRequirementId = sessionResourceRequirementId;
    }

    public void setShowExhibitorCustomSorting(Boolean showExhibitorCustomSorting) {
        this.showExhibitorCustomSorting = showExhibitorCustomSorting;
    }

    public void setSignaturePhotoIdentifier(String signaturePhotoIdentifier) {
        this.signaturePhotoIdentifier = signaturePhotoIdentifier;
    }

    public void setSocialDirectoryCustom1Label(String socialDirectoryCustom1Label) {
        this.socialDirectoryCustom1Label = socialDirectoryCustom1Label;
    }

    public void setSocialDirectoryCustom2Label(String socialDirectoryCustom2Label) {
        this.socialDirectoryCustom2Label = socialDirectoryCustom2Label;
    }

    public void setSocialDirectoryDefault(Boolean socialDirectoryDefault) {
        this.socialDirectoryDefault = socialDirectoryDefault;
    }

    public void setSocialMessagingDefault(Boolean socialMessagingDefault) {
        this.socialMessagingDefault = socialMessagingDefault;
    }

    public void setSocialShowEmailDefault(Boolean socialShowEmailDefault) {
        this.socialShowEmailDefault = socialShowEmailDefault;
    }

    public void setSocialTimelineCursor(Long socialTimelineCursor) {
        this.socialTimelineCursor = socialTimelineCursor;
    }

    public void setSocialTimelinePageSize(Integer socialTimelinePageSize) {
        this.socialTimelinePageSize = socialTimelinePageSize;
    }

    public void setSpeakerCustom1Label(String speakerCustom1Label) {
        this.speakerCustom1Label = speakerCustom1Label;
    }

    public void setSpeakerCustom2Label(String speakerCustom2Label) {
        this.speakerCustom2Label = speakerCustom2Label;
    }

    public void setSpeakerResourceAccessInstructions(String speakerResourceAccessInstructions) {
        this.speakerResourceAccessInstructions = speakerResourceAccessInstructions;
    }

    public void setSpeakerResourceRequirementId(String speakerResourceRequirementId) {
        this.speakerResourceRequirementId = speakerResourceRequirementId;
    }

    /**
     * Stores the reference as given; no check that it falls before endDate.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setSyncEnabled(Boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    /**
     * Leaves the cached tenant object in place, but getTenant compares against tenant__resolvedKey
     * and reloads when they differ, so the next call returns the tenant for the new id.
     */
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setThemeIdentifier(String themeIdentifier) {
        this.themeIdentifier = themeIdentifier;
    }

    public void setTimeDisplay(String timeDisplay) {
        this.timeDisplay = timeDisplay;
    }

    /**
     * Replaces the cached zone without changing timeZoneName; a later generateTimeZone call
     * overwrites it with the zone derived from the name.
     */
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Leaves the cached timeZone as it was; call generateTimeZone afterwards to bring getTimeZone
     * in line with the new name.
     */
    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public void setTwitterContentUrl(String twitterContentUrl) {
        this.twitterContentUrl = twitterContentUrl;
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

    public void setUserBarcodePayload(String userBarcodePayload) {
        this.userBarcodePayload = userBarcodePayload;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    /**
     * Stored as given with no range check; the same holds for longitude and radius.
     */
    public void setVenueLatitude(Float venueLatitude) {
        this.venueLatitude = venueLatitude;
    }

    public void setVenueLongitude(Float venueLongitude) {
        this.venueLongitude = venueLongitude;
    }

    /**
     * An Integer, so null can be stored to mean unset.
     */
    public void setVenueRegionRadius(Integer venueRegionRadius) {
        this.venueRegionRadius = venueRegionRadius;
    }

    // endregion
}
