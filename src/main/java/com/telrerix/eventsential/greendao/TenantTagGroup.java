package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.TenantTagGroupDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Tag group for one tenant, holding a lazily loaded list of its TenantTag rows queried by this
 * group's id.
 */
public class TenantTagGroup {

    private Long id;
    private Long tenantId;
    private String itemType;
    private String name;
    private String role;
    private Long sortOrder;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TenantTagGroupDao myDao;

    private List<TenantTag> tags;


    public TenantTagGroup() {
    }

    public TenantTagGroup(Long id) {
        this.id = id;
    }

    public TenantTagGroup(Long id, Long tenantId, String itemType, String name, String role, Long sortOrder) {
        this.id = id;
        this.tenantId = tenantId;
        this.itemType = itemType;
        this.name = name;
        this.role = role;
        this.sortOrder = sortOrder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Null detaches the entity: myDao becomes null, and delete, update, refresh and an
        // unloaded getTags throw DaoException.
        myDao = daoSession != null ? daoSession.getTenantTagGroupDao() : null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TenantTag> getTags() {
        // Once loaded, the list is returned as is, even when detached, until resetTags clears it.
        if (tags == null) {
            __throwIfDetached();
            // The query uses the current id. Setting a different id later does not reload the list
            // without resetTags.
            List<TenantTag> tagsNew = daoSession.getTenantTagDao()._queryTenantTagGroup_Tags(id);
            synchronized (this) {
                // Second check under the lock: a list stored by another thread meanwhile wins, and
                // this query's result is dropped.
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

    public Long getId() {
        return id;
    }

    public String getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * tenantId is a plain column here. No Tenant object is cached, so nothing else needs updating.
     */
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

}
