/*
 * Entity for a tenant-owned resource record, with a lazily loaded to-one link to its Tenant
 * through greenDAO. The record holds a name, asset URL, about text, two custom strings, active and
 * gateway flags, timestamps, a version string and related item ids. getTenant loads the Tenant by
 * tenantId through the session and caches it together with the key it was loaded for. setTenant
 * writes both the object and tenantId so they agree. delete, update and refresh forward to the DAO
 * set by __setDaoSession and throw DaoException while none is attached.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.TenantResourceDao;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

public class TenantResource {

    private Long id;
    private Long tenantId;
    private String name;
    private String associatedAssetUrl;
    private String aboutContent;
    private String custom1;
    private String custom2;
    private Boolean isActive;
    /**
     * Dates are held by reference: the constructor and setters assign the passed object itself, so
     * later changes to that Date show up here.
     */
    private Date createdOn;
    private Date updatedOn;
    private String version;
    /**
     * Kept as a single String; this class never parses or splits it.
     */
    private String relatedItemIds;
    private Boolean isGateway;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TenantResourceDao myDao;

    private Tenant tenant;
    /**
     * Transient like the session fields, so a deserialized copy starts detached and with no
     * resolved key. Its first getTenant therefore needs a session.
     */
    private transient Long tenant__resolvedKey;


    public TenantResource() {
    }

    public TenantResource(Long id) {
        this.id = id;
    }

    /**
     * Parameters are assigned in field order. The two Booleans are at positions eight and
     * thirteen, and the two Dates at nine and ten, so swapping arguments of the same type compiles
     * silently.
     */
    public TenantResource(Long id, Long tenantId, String name, String associatedAssetUrl, String aboutContent, String custom1, String custom2, Boolean isActive, Date createdOn, Date updatedOn, String version, String relatedItemIds, Boolean isGateway) {
        this.id = id;
        this.tenantId = tenantId;
        this.name = name;
        this.associatedAssetUrl = associatedAssetUrl;
        this.aboutContent = aboutContent;
        this.custom1 = custom1;
        this.custom2 = custom2;
        this.isActive = isActive;
        this.createdOn = createdOn;
        this.updatedOn = updatedOn;
        this.version = version;
        this.relatedItemIds = relatedItemIds;
        this.isGateway = isGateway;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // With a null session myDao is null as well, so __throwIfDetached rejects every later DAO
        // call.
        myDao = daoSession != null ? daoSession.getTenantResourceDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Tenant getTenant() {
        Long __key = this.tenantId;
        // Reloads when nothing has been resolved yet or when tenantId changed since the last load.
        // For example, after resolving for 3 and then calling setTenantId(5), the next call loads
        // 5. A null tenantId never matches, so each such call hits the DAO.
        if (tenant__resolvedKey == null || !tenant__resolvedKey.equals(__key)) {
            __throwIfDetached();
            Tenant tenantNew = daoSession.getTenantDao().load(__key);
            // The load happens outside the lock; only the paired write of tenant and its key is
            // synchronized.
            synchronized (this) {
                tenant = tenantNew;
                tenant__resolvedKey = __key;
            }
        }
        return tenant;
    }

    public void setTenant(Tenant tenant) {
        synchronized (this) {
            this.tenant = tenant;
            // Copies the tenant's id so tenantId and the cached object agree; passing null clears
            // both.
            tenantId = tenant == null ? null : tenant.getId();
            // Marks the cached object as current, so the next getTenant skips the query.
            tenant__resolvedKey = tenantId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public String getAboutContent() {
        return aboutContent;
    }

    public String getAssociatedAssetUrl() {
        return associatedAssetUrl;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public String getCustom1() {
        return custom1;
    }

    public String getCustom2() {
        return custom2;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsGateway() {
        return isGateway;
    }

    public String getName() {
        return name;
    }

    public String getRelatedItemIds() {
        return relatedItemIds;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public String getVersion() {
        return version;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    public void setAssociatedAssetUrl(String associatedAssetUrl) {
        this.associatedAssetUrl = associatedAssetUrl;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsGateway(Boolean isGateway) {
        this.isGateway = isGateway;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelatedItemIds(String relatedItemIds) {
        this.relatedItemIds = relatedItemIds;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
