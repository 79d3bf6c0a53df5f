/*
 * Holds one alert row tied to a tenant through tenantId. Once a DaoSession is attached, it loads
 * that Tenant on demand and forwards delete, update and refresh to the alert DAO. getTenant caches
 * the loaded Tenant together with the key it was loaded for, and reloads whenever tenantId no
 * longer matches that key. setTenant updates the object, the id and the key together. DAO-backed
 * calls throw DaoException while the entity is detached.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.TenantAlertDao;
import com.telrerix.eventsential.greendao.dao.TenantDao;

import org.greenrobot.greendao.DaoException;

/**
 * All columns are nullable wrappers; unboxing a null isUrgent, seen or isActive throws.
 */
public class TenantAlert {

    private Long id;
    private Long tenantId;
    private String title;
    private java.util.Date datestamp;
    private String text;
    private Boolean isUrgent;
    private Boolean seen;
    private Boolean isActive;
    private Long timestamp;
    private String version;
    private String accessRequirements;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TenantAlertDao myDao;

    private Tenant tenant;
    /**
     * Key the cached tenant was loaded for, compared with tenantId on every getTenant call. It is
     * transient, so it starts null after deserialization and forces a reload.
     */
    private transient Long tenant__resolvedKey;

    public TenantAlert() {
    }

    public TenantAlert(Long id) {
        this.id = id;
    }

    public TenantAlert(Long id, Long tenantId, String title, java.util.Date datestamp, String text, Boolean isUrgent, Boolean seen, Boolean isActive, Long timestamp, String version, String accessRequirements) {
        this.id = id;
        this.tenantId = tenantId;
        this.title = title;
        this.datestamp = datestamp;
        this.text = text;
        this.isUrgent = isUrgent;
        this.seen = seen;
        this.isActive = isActive;
        this.timestamp = timestamp;
        this.version = version;
        this.accessRequirements = accessRequirements;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTenantAlertDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Tenant getTenant() {
        Long __key = this.tenantId;
        // Example: a tenant is loaded for tenantId 7, then setTenantId(9) is called; the keys
        // differ and load(9) runs. With a null tenantId the stored key stays null, so every call
        // loads again.
        if (tenant__resolvedKey == null || !tenant__resolvedKey.equals(__key)) {
            __throwIfDetached();
            TenantDao targetDao = daoSession.getTenantDao();
            // The load runs outside the lock; only the tenant and its key are assigned inside it,
            // so the two are always written together.
            Tenant tenantNew = targetDao.load(__key);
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
            // Takes the id from the given tenant. A tenant without an id yet leaves tenantId and
            // the key null, so the next getTenant replaces it with a fresh load.
            tenantId = tenant == null ? null : tenant.getId();
            tenant__resolvedKey = tenantId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        // Throws DaoException before any DAO call when detached.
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

    public String getAccessRequirements() {
        return accessRequirements;
    }

    public java.util.Date getDatestamp() {
        return datestamp;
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

    public Long getTenantId() {
        return tenantId;
    }

    public String getText() {
        return text;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public void setAccessRequirements(String accessRequirements) {
        this.accessRequirements = accessRequirements;
    }

    public void setDatestamp(java.util.Date datestamp) {
        this.datestamp = datestamp;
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

    /**
     * Changes only the id; the cached tenant stays until getTenant sees the key differ and
     * reloads.
     */
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
