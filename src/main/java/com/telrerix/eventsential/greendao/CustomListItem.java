/*
 * Holds one custom list entry as a greenDAO entity with flat, nullable columns, and can read or
 * write itself through a DAO session. After the session is attached, delete, update and refresh
 * pass the entity to its own DAO. The tag and tenant tag lists are loaded by this entity's id on
 * first read and stay cached until reset. The overridden toString joins the main text fields into
 * one lowercased string.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.CustomListItemDao;
import com.telrerix.eventsential.greendao.dao.CustomListItemTagDao;
import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.TenantCustomListItemTagDao;

import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.DaoException;

/**
 * Every field uses a boxed type, so any column can be null and no getter applies a default.
 */
public class CustomListItem {

    /**
     * Primary key, which is also the key used to look up both tag lists, so it must be set before
     * either list is first read.
     */
    private Long id;
    private String listDefinitionId;
    private Long eventId;
    private Long tenantId;
    private String itemType;
    private String name;
    private String aboutContent;
    private String custom1;
    private String custom2;
    private String photoImageUrl;
    private java.util.Date startTime;
    private java.util.Date endTime;
    private String overrideTimeZone;
    private String logoImageUrl;
    private String websiteUrl;
    private String phone;
    private String email;
    private String searchKeywords;
    private String sorting;
    private String impressionImageUrl;
    private String detailImageUrl;
    private String actionUrl;
    private String actionLabel;
    private Long sortOrder;
    private String relatedItemIds;
    private Boolean isActive;
    private String version;
    private Long apiLevel;
    private String handoutIds;
    private Integer interestLevel;
    private String visibility;
    private String accessRequirements;
    private String lockedItemInstructions;
    private java.util.Date lastModified;
    /**
     * Stored as a nullable Boolean, so readers must handle null as well as true and false.
     */
    private Boolean isModified;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CustomListItemDao myDao;

    /**
     * Null means not yet loaded, not empty; a loaded list with no rows is kept as an empty list
     * and is not queried again.
     */
    private List<CustomListItemTag> tags;
    private List<TenantCustomListItemTag> tenantTags;

    public CustomListItem() {
    }

    public CustomListItem(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order exactly; swapping two arguments of the same type, such as
     * two Strings or two Longs, compiles without error and stores values in the wrong columns.
     */
    public CustomListItem(Long id, String listDefinitionId, Long eventId, Long tenantId, String itemType, String name, String aboutContent, String custom1, String custom2, String photoImageUrl, java.util.Date startTime, java.util.Date endTime, String overrideTimeZone, String logoImageUrl, String websiteUrl, String phone, String email, String searchKeywords, String sorting, String impressionImageUrl, String detailImageUrl, String actionUrl, String actionLabel, Long sortOrder, String relatedItemIds, Boolean isActive, String version, Long apiLevel, String handoutIds, Integer interestLevel, String visibility, String accessRequirements, String lockedItemInstructions, java.util.Date lastModified, Boolean isModified) {
        this.id = id;
        this.listDefinitionId = listDefinitionId;
        this.eventId = eventId;
        this.tenantId = tenantId;
        this.itemType = itemType;
        this.name = name;
        this.aboutContent = aboutContent;
        this.custom1 = custom1;
        this.custom2 = custom2;
        this.photoImageUrl = photoImageUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.overrideTimeZone = overrideTimeZone;
        this.logoImageUrl = logoImageUrl;
        this.websiteUrl = websiteUrl;
        this.phone = phone;
        this.email = email;
        this.searchKeywords = searchKeywords;
        this.sorting = sorting;
        this.impressionImageUrl = impressionImageUrl;
        this.detailImageUrl = detailImageUrl;
        this.actionUrl = actionUrl;
        this.actionLabel = actionLabel;
        this.sortOrder = sortOrder;
        this.relatedItemIds = relatedItemIds;
        this.isActive = isActive;
        this.version = version;
        this.apiLevel = apiLevel;
        this.handoutIds = handoutIds;
        this.interestLevel = interestLevel;
        this.visibility = visibility;
        this.accessRequirements = accessRequirements;
        this.lockedItemInstructions = lockedItemInstructions;
        this.lastModified = lastModified;
        this.isModified = isModified;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity, so the later DAO calls and
        // first-time list loads throw DaoException.
        myDao = daoSession != null ? daoSession.getCustomListItemDao() : null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CustomListItemTag> getTags() {
        // The query runs outside the lock, so two threads may both query, but only the first
        // result is stored and both return that same list.
        if (tags == null) {
            // Only checked when the list must be loaded; an already cached list is still returned
            // after the entity is detached.
            __throwIfDetached();
            CustomListItemTagDao targetDao = daoSession.getCustomListItemTagDao();
            // Queries by the current id; if id is null the result depends on how the tag DAO
            // handles a null key.
            List<CustomListItemTag> tagsNew = targetDao._queryCustomListItem_Tags(id);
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
        // Synchronized so the clearing cannot interleave with the store inside getTags; the next
        // getTags call queries again.
        tags = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TenantCustomListItemTag> getTenantTags() {
        if (tenantTags == null) {
            __throwIfDetached();
            TenantCustomListItemTagDao targetDao = daoSession.getTenantCustomListItemTagDao();
            // Same lazy, load-once pattern as getTags, using the tenant tag DAO and this entity's
            // id.
            List<TenantCustomListItemTag> tenantTagsNew = targetDao._queryCustomListItem_TenantTags(id);
            synchronized (this) {
                if(tenantTags == null) {
                    tenantTags = tenantTagsNew;
                }
            }
        }
        return tenantTags;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTenantTags() {
        tenantTags = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        // Deletes by this entity through its DAO; the cached tag lists are left as they are.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        // Writes every current field value back through the DAO; the cached tag lists are not
        // written.
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        // Reloads the columns from the database into this object; the cached tag lists keep their
        // old contents until reset.
        myDao.refresh(this);
    }

    /**
     * Shared guard for the DAO operations and the first-time list loads; detachment is judged by
     * myDao alone.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Buffer kept on the instance and reused by each toString call, so repeated calls do not build
     * a new builder each time.
     */
    private StringBuilder sb = null;

    public String toString(){
        if (sb == null) {
            sb = new StringBuilder(0);
        }
        else {
            // Clears earlier output so text from a previous call never carries over.
            sb.setLength(0);
        }
        // Null fields are appended as the text null; for example name "Opening Keynote",
        // aboutContent "Welcome", custom1 null, custom2 "Hall A", searchKeywords "AI" give
        // "opening keynote | welcome | null | hall a | ai".
        sb.append(name).append(" | ").append(aboutContent).append(" | ").append(custom1).append(" | ").append(custom2).append(" | ").append(searchKeywords);
        // Lowercased with the device's default locale, so any text compared against this output
        // must be lowercased the same way for matches to line up.
        return sb.toString().toLowerCase(Locale.getDefault());
    }

    public String getAboutContent() {
        return this.aboutContent;
    }

    public String getAccessRequirements() {
        return this.accessRequirements;
    }

    public String getActionLabel() {
        return this.actionLabel;
    }

    public String getActionUrl() {
        return this.actionUrl;
    }

    public Long getApiLevel() {
        return this.apiLevel;
    }

    public String getCustom1() {
        return this.custom1;
    }

    public String getCustom2() {
        return this.custom2;
    }

    public String getDetailImageUrl() {
        return this.detailImageUrl;
    }

    public String getEmail() {
        return this.email;
    }

    public java.util.Date getEndTime() {
        return this.endTime;
    }

    public Long getEventId() {
        return this.eventId;
    }

    public String getHandoutIds() {
        return this.handoutIds;
    }

    public Long getId() {
        return this.id;
    }

    public String getImpressionImageUrl() {
        return this.impressionImageUrl;
    }

    public Integer getInterestLevel() {
        return this.interestLevel;
    }

    public Boolean getIsActive() {
        return this.isActive;
    }

    public Boolean getIsModified() {
        return this.isModified;
    }

    public String getItemType() {
        return this.itemType;
    }

    public java.util.Date getLastModified() {
        return this.lastModified;
    }

    public String getListDefinitionId() {
        return this.listDefinitionId;
    }

    public String getLockedItemInstructions() {
        return this.lockedItemInstructions;
    }

    public String getLogoImageUrl() {
        return this.logoImageUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getOverrideTimeZone() {
        return this.overrideTimeZone;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPhotoImageUrl() {
        return this.photoImageUrl;
    }

    public String getRelatedItemIds() {
        return this.relatedItemIds;
    }

    public String getSearchKeywords() {
        return this.searchKeywords;
    }

    public Long getSortOrder() {
        return this.sortOrder;
    }

    public String getSorting() {
        return this.sorting;
    }

    public java.util.Date getStartTime() {
        return this.startTime;
    }

    public Long getTenantId() {
        return this.tenantId;
    }

    public String getVersion() {
        return this.version;
    }

    public String getVisibility() {
        return this.visibility;
    }

    public String getWebsiteUrl() {
        return this.websiteUrl;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    public void setAccessRequirements(String accessRequirements) {
        this.accessRequirements = accessRequirements;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setApiLevel(Long apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setHandoutIds(String handoutIds) {
        this.handoutIds = handoutIds;
    }

    /**
     * Changing the id after a tag list has been loaded leaves the old list cached until resetTags
     * or resetTenantTags is called.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setImpressionImageUrl(String impressionImageUrl) {
        this.impressionImageUrl = impressionImageUrl;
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

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setLastModified(java.util.Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setListDefinitionId(String listDefinitionId) {
        this.listDefinitionId = listDefinitionId;
    }

    public void setLockedItemInstructions(String lockedItemInstructions) {
        this.lockedItemInstructions = lockedItemInstructions;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverrideTimeZone(String overrideTimeZone) {
        this.overrideTimeZone = overrideTimeZone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoImageUrl(String photoImageUrl) {
        this.photoImageUrl = photoImageUrl;
    }

    public void setRelatedItemIds(String relatedItemIds) {
        this.relatedItemIds = relatedItemIds;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

}
