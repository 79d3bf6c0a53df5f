/*
 * Represents one exhibitor of an event: many stored profile fields plus greenDAO active-entity
 * plumbing through which the object loads its event, booths and tags and deletes, updates or
 * refreshes itself via an ExhibitorDao. __setDaoSession must attach a session first; until then
 * those calls throw DaoException, except that getEvent with an already resolved key and the list
 * getters with cached lists return without the DAO. The event is cached against the eventId it was
 * loaded for, the lists until reset. calculateComputedFields derives boothNumber from booth text,
 * and toString joins five text fields.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.EventDao;
import com.telrerix.eventsential.greendao.dao.ExhibitorBoothDao;
import com.telrerix.eventsential.greendao.dao.ExhibitorDao;
import com.telrerix.eventsential.greendao.dao.ExhibitorTagDao;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.greendao.DaoException;

public class Exhibitor {

    /**
     * Reused buffer for toString, created on the first call and cleared on later ones; it is not a
     * stored field and is shared by every toString call on this instance.
     */
    private StringBuilder sb = null;

    /**
     * getBooths and getTags pass this id to their queries, so its value when a list is first
     * fetched decides which rows the cached list holds.
     */
    private Long id;
    private Long eventId;
    private String name;
    private String booth;
    /**
     * Numeric booth value; null when booth is null, is the text null, has no digits, or its first
     * digit run overflows a long.
     */
    private Long boothNumber;
    private String aboutContent;
    private String address;
    private String url;
    private String email;
    private String phone;
    private String fax;
    private String facebookUrl;
    private String linkedinUrl;
    private String twitterUrl;
    private String youtubeUrl;
    private String scheduleAppointmentUrl;
    private String logoUrl;
    private String custom1;
    private String custom2;
    private String brandingImageUrl;
    private String videoContentUrl;
    private String videoButtonLabel;
    private Long advertisementId;
    private String advertisementImageUrl;
    private String advertisementClickthroughUrl;
    private String notes;
    private String version;
    private Boolean isFeatured;
    private Boolean isActive;
    private Integer interestLevel;
    private java.util.Date lastModified;
    private Boolean isModified;
    private String relatedCustomItemIds;
    private String sorting;

    private Boolean hasLeadGeneration;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ExhibitorDao myDao;

    /**
     * Cached Event and the eventId it was loaded for; getEvent compares the two to decide whether
     * to reload.
     */
    private Event event;
    private transient Long event__resolvedKey;

    /**
     * Null means not yet loaded; getBooths fills it once and resetBooths clears it.
     */
    private List<ExhibitorBooth> booths;

    /**
     * Null means not yet loaded; getTags fills it once and resetTags clears it.
     */
    private List<ExhibitorTag> tags;

    public Exhibitor() {
    }

    /**
     * Sets only the key; a session must still be attached before relation or persistence calls
     * work.
     */
    public Exhibitor(Long id) {
        this.id = id;
    }

    /**
     * boothNumber is taken as given here, not recomputed from booth; relation caches and DAO
     * references stay unset until a session is attached.
     */
    public Exhibitor(Long id, Long eventId, String name, String booth, Long boothNumber, String aboutContent, String address, String url, String email, String phone, String fax, String facebookUrl, String linkedinUrl, String twitterUrl, String youtubeUrl, String scheduleAppointmentUrl, String logoUrl, String custom1, String custom2, String brandingImageUrl, String videoContentUrl, String videoButtonLabel, Long advertisementId, String advertisementImageUrl, String advertisementClickthroughUrl, String notes, String version, Boolean isFeatured, Boolean isActive, Integer interestLevel, java.util.Date lastModified, Boolean isModified, String relatedCustomItemIds, String sorting, Boolean hasLeadGeneration) {
        this.id = id;
        this.eventId = eventId;
        this.name = name;
        this.booth = booth;
        this.boothNumber = boothNumber;
        this.aboutContent = aboutContent;
        this.address = address;
        this.url = url;
        this.email = email;
        this.phone = phone;
        this.fax = fax;
        this.facebookUrl = facebookUrl;
        this.linkedinUrl = linkedinUrl;
        this.twitterUrl = twitterUrl;
        this.youtubeUrl = youtubeUrl;
        this.scheduleAppointmentUrl = scheduleAppointmentUrl;
        this.logoUrl = logoUrl;
        this.custom1 = custom1;
        this.custom2 = custom2;
        this.brandingImageUrl = brandingImageUrl;
        this.videoContentUrl = videoContentUrl;
        this.videoButtonLabel = videoButtonLabel;
        this.advertisementId = advertisementId;
        this.advertisementImageUrl = advertisementImageUrl;
        this.advertisementClickthroughUrl = advertisementClickthroughUrl;
        this.notes = notes;
        this.version = version;
        this.isFeatured = isFeatured;
        this.isActive = isActive;
        this.interestLevel = interestLevel;
        this.lastModified = lastModified;
        this.isModified = isModified;
        this.relatedCustomItemIds = relatedCustomItemIds;
        this.sorting = sorting;
        this.hasLeadGeneration = hasLeadGeneration;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so __throwIfDetached fails
        // on the next lookup or persistence call.
        myDao = daoSession != null ? daoSession.getExhibitorDao() : null;
    }

    public Event getEvent() {
        // Example: loaded with eventId 7, then setEventId(9) makes the key differ from the
        // resolved key 7, so the next call loads event 9; while both stay 7 the cached Event
        // returns with no DAO call. A null resolved key always forces a load.
        Long __key = this.eventId;
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            __throwIfDetached();
            EventDao targetDao = daoSession.getEventDao();
            // The load runs outside the lock; only the assignment of the object and its key is
            // synchronized, so the two stay paired.
            Event eventNew = targetDao.load(__key);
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
            // Keeps eventId in step with the given Event and marks it resolved, so getEvent
            // returns this object without loading; a null Event clears eventId.
            eventId = event == null ? null : event.getId();
            event__resolvedKey = eventId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ExhibitorBooth> getBooths() {
        if (booths == null) {
            __throwIfDetached();
            ExhibitorBoothDao targetDao = daoSession.getExhibitorBoothDao();
            // The query runs outside the lock; the inner null check keeps the first stored list if
            // two threads race, so every caller gets the same cached list.
            List<ExhibitorBooth> boothsNew = targetDao._queryExhibitor_Booths(id);
            synchronized (this) {
                if(booths == null) {
                    booths = boothsNew;
                }
            }
        }
        // Later changes to booth rows do not show in this list until resetBooths is called.
        return booths;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBooths() {
        booths = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ExhibitorTag> getTags() {
        if (tags == null) {
            __throwIfDetached();
            ExhibitorTagDao targetDao = daoSession.getExhibitorTagDao();
            // Same lazy pattern as getBooths: fetched once per reset with the current id, outside
            // the lock.
            List<ExhibitorTag> tagsNew = targetDao._queryExhibitor_Tags(id);
            synchronized (this) {
                if(tags == null) {
                    tags = tagsNew;
                }
            }
        }
        return tags;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTags() {
        tags = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Delete, update and refresh all act on this object through myDao and throw DaoException
        // before touching storage when detached.
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Guards every DAO-backed call; myDao is null until __setDaoSession receives a non-null
     * session.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Calculates boothNumber from the booth string.
     */
    public void calculateComputedFields() {
        // calculate booth number from booth string
        if (this.booth != null) {
            // The literal text null, as opposed to a null reference, is treated as no booth and
            // cleared along with boothNumber.
            if (this.booth.equals("null")) {
                this.booth = null;
                this.boothNumber = null;
            } else {
                // Only the first run of digits counts. Example: booth Hall B-12, 14 gives 12;
                // booth A gives no match and a null boothNumber.
                Pattern pattern = Pattern.compile("(\\d+)");
                Matcher matcher = pattern.matcher(this.booth);
                if (matcher.find()) {
                    try {
                        // A digit run too long for a long makes Long.valueOf throw
                        // NumberFormatException, caught here to leave boothNumber null rather than
                        // fail.
                        this.boothNumber = Long.valueOf(matcher.group(1));
                    } catch (Exception ex) {
                        this.boothNumber = null;
                    }
                } else {
                    this.boothNumber = null;
                }
            }
        } else {
            // A null booth also clears any earlier boothNumber, so rerunning after setBooth(null)
            // leaves both null.
            this.boothNumber = null;
        }
    }

    /**
     * Builds a lower-cased, pipe-separated string of the main text fields.
     */
    @Override
    public String toString() {

        // The buffer is cleared, not replaced, so each call starts empty while reusing its
        // capacity.
        if (sb == null) {
            sb = new StringBuilder(0);
        } else {
            sb.setLength(0);
        }

        // Null fields are appended as the text null. Example: name Blue Stand, aboutContent null,
        // booth 12, custom1 and custom2 null give blue stand|null|12|null|null.
        sb.append(this.name)
                .append("|")
                .append(this.aboutContent)
                .append("|")
                .append(this.booth)
                .append("|")
                 .append(this.custom1)
                .append("|")
                .append(this.custom2);
        return sb.toString().toLowerCase(Locale.getDefault());
    }

    public String getAboutContent() {
        return aboutContent;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdvertisementClickthroughUrl() {
        return advertisementClickthroughUrl;
    }

    public void setAdvertisementClickthroughUrl(String advertisementClickthroughUrl) {
        this.advertisementClickthroughUrl = advertisementClickthroughUrl;
    }

    public Long getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(Long advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getAdvertisementImageUrl() {
        return advertisementImageUrl;
    }

    public void setAdvertisementImageUrl(String advertisementImageUrl) {
        this.advertisementImageUrl = advertisementImageUrl;
    }

    public String getBooth() {
        return booth;
    }

    /**
     * Does not recompute boothNumber; call calculateComputedFields afterwards to keep the two
     * consistent.
     */
    public void setBooth(String booth) {
        this.booth = booth;
    }

    public Long getBoothNumber() {
        return boothNumber;
    }

    /**
     * Setting it directly bypasses the derivation from booth; a later calculateComputedFields
     * overwrites it.
     */
    public void setBoothNumber(Long boothNumber) {
        this.boothNumber = boothNumber;
    }

    public String getBrandingImageUrl() {
        return brandingImageUrl;
    }

    public void setBrandingImageUrl(String brandingImageUrl) {
        this.brandingImageUrl = brandingImageUrl;
    }

    public String getCustom1() {
        return custom1;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public String getCustom2() {
        return custom2;
    }

    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getEventId() {
        return eventId;
    }

    /**
     * Does not clear the cached Event; getEvent notices the changed key on its next call and
     * reloads.
     */
    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Boxed Boolean, so it may be null; unboxing a null value throws NullPointerException.
     */
    public Boolean getHasLeadGeneration() {
        return hasLeadGeneration;
    }

    public void setHasLeadGeneration(Boolean hasLeadGeneration) {
        this.hasLeadGeneration = hasLeadGeneration;
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing id after booths or tags are cached does not refetch them; call resetBooths and
     * resetTags.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getInterestLevel() {
        return interestLevel;
    }

    public void setInterestLevel(Integer interestLevel) {
        this.interestLevel = interestLevel;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Boolean getIsModified() {
        return isModified;
    }

    public void setIsModified(Boolean isModified) {
        this.isModified = isModified;
    }

    public java.util.Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(java.util.Date lastModified) {
        this.lastModified = lastModified;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    public void setLinkedinUrl(String linkedinUrl) {
        this.linkedinUrl = linkedinUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRelatedCustomItemIds() {
        return relatedCustomItemIds;
    }

    public void setRelatedCustomItemIds(String relatedCustomItemIds) {
        this.relatedCustomItemIds = relatedCustomItemIds;
    }

    public String getScheduleAppointmentUrl() {
        return scheduleAppointmentUrl;
    }

    public void setScheduleAppointmentUrl(String scheduleAppointmentUrl) {
        this.scheduleAppointmentUrl = scheduleAppointmentUrl;
    }

    public String getSorting() {
        return sorting;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVideoButtonLabel() {
        return videoButtonLabel;
    }

    public void setVideoButtonLabel(String videoButtonLabel) {
        this.videoButtonLabel = videoButtonLabel;
    }

    public String getVideoContentUrl() {
        return videoContentUrl;
    }

    public void setVideoContentUrl(String videoContentUrl) {
        this.videoContentUrl = videoContentUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

}
