/*
 * Entity for a named, colored menu item group that belongs to a tenant, with a to-one link to its
 * Tenant that greenDAO loads lazily. The tenantId column is the source of truth: getTenant
 * compares it with the key it last resolved and reloads through the session's Tenant DAO when they
 * differ. setTenant writes the cached object and tenantId together so the two agree. delete,
 * update and refresh forward to this entity's own DAO and need __setDaoSession to have been called
 * with a non-null session first; otherwise they throw DaoException.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemGroupDao;

import org.greenrobot.greendao.DaoException;

public class TenantNavMenuItemGroup {

    private Long id;
    private Long tenantId;
    private String name;
    private String groupColor;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TenantNavMenuItemGroupDao myDao;

    private Tenant tenant;
    /**
     * Key the cached tenant was loaded for. It is transient, so after Java deserialization it is
     * null and the next getTenant reloads, which needs an attached session.
     */
    private transient Long tenant__resolvedKey;


    public TenantNavMenuItemGroup() {
    }

    public TenantNavMenuItemGroup(Long id) {
        this.id = id;
    }

    public TenantNavMenuItemGroup(Long id, Long tenantId, String name, String groupColor) {
        this.id = id;
        this.tenantId = tenantId;
        this.name = name;
        this.groupColor = groupColor;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so every later DAO-backed call
        // throws.
        myDao = daoSession != null ? daoSession.getTenantNavMenuItemGroupDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Tenant getTenant() {
        Long __key = this.tenantId;
        // A null tenantId leaves the resolved key null, so this branch runs on every call and each
        // call goes to the DAO. If the tenant was resolved for 7 and setTenantId(9) follows, the
        // keys differ and the next call loads 9.
        if (tenant__resolvedKey == null || !tenant__resolvedKey.equals(__key)) {
            __throwIfDetached();
            Tenant tenantNew = daoSession.getTenantDao().load(__key);
            // Only the cache write is locked, so tenant and its resolved key change together as a
            // pair.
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
            // Marking this id as resolved lets the next getTenant return this object without a
            // query. A tenant whose id is still null resets both keys to null.
            tenantId = tenant == null ? null : tenant.getId();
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

    public String getGroupColor() {
        return groupColor;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setGroupColor(String groupColor) {
        this.groupColor = groupColor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

}
