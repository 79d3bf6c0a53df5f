package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.TenantTagDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Tag in one group, linked to its TenantTagGroup through groupId. It also holds a lazily loaded
 * list of TenantCustomListItemTag rows queried by this tag's id.
 */
public class TenantTag {

    private Long id;
    private Long groupId;
    private String name;
    private String sortLabel;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TenantTagDao myDao;

    private TenantTagGroup tagGroup;
    /**
     * Records the groupId the cached tagGroup came from. It is transient, so a deserialized copy
     * reloads on first access.
     */
    private transient Long tagGroup__resolvedKey;

    private List<TenantCustomListItemTag> customListItemsWithTenantTag;


    public TenantTag() {
    }

    public TenantTag(Long id) {
        this.id = id;
    }

    public TenantTag(Long id, Long groupId, String name, String sortLabel) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.sortLabel = sortLabel;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTenantTagDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public TenantTagGroup getTagGroup() {
        Long __key = this.groupId;
        // Reloads when nothing is cached or groupId changed. With groupId null the key is never
        // cached, and each call queries.
        if (tagGroup__resolvedKey == null || !tagGroup__resolvedKey.equals(__key)) {
            __throwIfDetached();
            TenantTagGroup tagGroupNew = daoSession.getTenantTagGroupDao().load(__key);
            synchronized (this) {
                tagGroup = tagGroupNew;
                tagGroup__resolvedKey = __key;
            }
        }
        return tagGroup;
    }

    public void setTagGroup(TenantTagGroup tagGroup) {
        synchronized (this) {
            this.tagGroup = tagGroup;
            // Keeps groupId consistent with the object and marks it resolved, so getTagGroup
            // returns it without a query.
            groupId = tagGroup == null ? null : tagGroup.getId();
            tagGroup__resolvedKey = groupId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TenantCustomListItemTag> getCustomListItemsWithTenantTag() {
        // Checks once without the lock, queries, then checks again inside it. If another thread
        // filled the list meanwhile, that list is kept and this result is dropped.
        if (customListItemsWithTenantTag == null) {
            __throwIfDetached();
            // Queried by the current id, so changing id after the first call has no effect until
            // reset.
            List<TenantCustomListItemTag> customListItemsWithTenantTagNew = daoSession.getTenantCustomListItemTagDao()._queryTenantTag_CustomListItemsWithTenantTag(id);
            synchronized (this) {
                if(customListItemsWithTenantTag == null) {
                    customListItemsWithTenantTag = customListItemsWithTenantTagNew;
                }
            }
        }
        return customListItemsWithTenantTag;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCustomListItemsWithTenantTag() {
        // Only drops the cached list. The next getter call queries again and requires an attached
        // session.
        customListItemsWithTenantTag = null;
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

    public Long getGroupId() {
        return groupId;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortLabel() {
        return sortLabel;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortLabel(String sortLabel) {
        this.sortLabel = sortLabel;
    }

}
