/*
 * Holds one navigation menu row that points at a tenant through tenantId and at a menu group
 * through groupId. Once a DaoSession is attached, it loads either target on demand and forwards
 * delete, update and refresh to its own DAO. Each relation keeps its cached object and the key it
 * was loaded for separately, so changing one id reloads only that target. Setting a relation
 * object updates the matching id and key together under the instance lock. DAO-backed calls throw
 * DaoException while detached.
 */
package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.TenantDao;
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemDao;
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemGroupDao;

import org.greenrobot.greendao.DaoException;

/**
 * Columns are nullable wrappers; sortOrder, isEntry and isGateway can be null and fail when
 * unboxed.
 */
public class TenantNavMenuItem {

    private Long id;
    private Long tenantId;
    private String name;
    private String icon;
    private String href;
    private String content;
    private Long groupId;
    private Long orgItemId;
    private String itemType;
    private Integer sortOrder;
    private Boolean isEntry;
    private String visibility;
    private String accessRequirements;
    private String listDefinitionId;
    private Boolean isGateway;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TenantNavMenuItemDao myDao;

    private Tenant tenant;
    /**
     * Key the cached tenant belongs to. It is transient, so after deserialization it is null and
     * the next getTenant reloads.
     */
    private transient Long tenant__resolvedKey;

    private TenantNavMenuItemGroup group;
    /**
     * Same role as tenant__resolvedKey, but for group, and checked against groupId.
     */
    private transient Long group__resolvedKey;

    public TenantNavMenuItem() {
    }

    public TenantNavMenuItem(Long id) {
        this.id = id;
    }

    /**
     * Sets groupId and tenantId but neither related object; both load on first access.
     */
    public TenantNavMenuItem(Long id, Long tenantId, String name, String icon, String href, String content, Long groupId, Long orgItemId, String itemType, Integer sortOrder, Boolean isEntry, String visibility, String accessRequirements, String listDefinitionId, Boolean isGateway) {
        this.id = id;
        this.tenantId = tenantId;
        this.name = name;
        this.icon = icon;
        this.href = href;
        this.content = content;
        this.groupId = groupId;
        this.orgItemId = orgItemId;
        this.itemType = itemType;
        this.sortOrder = sortOrder;
        this.isEntry = isEntry;
        this.visibility = visibility;
        this.accessRequirements = accessRequirements;
        this.listDefinitionId = listDefinitionId;
        this.isGateway = isGateway;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both relation getters use this session to reach the target DAOs after the detach check.
        myDao = daoSession != null ? daoSession.getTenantNavMenuItemDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public Tenant getTenant() {
        Long __key = this.tenantId;
        // Reloads when nothing is cached or tenantId has changed since the last load. A null
        // tenantId reloads on each call because the stored key stays null.
        if (tenant__resolvedKey == null || !tenant__resolvedKey.equals(__key)) {
            __throwIfDetached();
            TenantDao targetDao = daoSession.getTenantDao();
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
            tenantId = tenant == null ? null : tenant.getId();
            tenant__resolvedKey = tenantId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public TenantNavMenuItemGroup getGroup() {
        Long __key = this.groupId;
        // Example: a group is loaded for groupId 3, then setGroupId(4) is called; the keys differ
        // and the group DAO loads 4, leaving the cached tenant untouched.
        if (group__resolvedKey == null || !group__resolvedKey.equals(__key)) {
            __throwIfDetached();
            TenantNavMenuItemGroupDao targetDao = daoSession.getTenantNavMenuItemGroupDao();
            // Loaded outside the lock, so concurrent callers may each query; each assigns
            // unconditionally, so the last write wins.
            TenantNavMenuItemGroup groupNew = targetDao.load(__key);
            synchronized (this) {
                group = groupNew;
            	group__resolvedKey = __key;
            }
        }
        return group;
    }

    public void setGroup(TenantNavMenuItemGroup group) {
        synchronized (this) {
            this.group = group;
            // A group without an id leaves groupId and its key null, so the next getGroup loads
            // again and replaces the object set here.
            groupId = group == null ? null : group.getId();
            group__resolvedKey = groupId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        // Throws DaoException before the DAO call when detached.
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

    public String getContent() {
        return content;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getHref() {
        return href;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsEntry() {
        return isEntry;
    }

    public Boolean getIsGateway() {
        return isGateway;
    }

    public String getItemType() {
        return itemType;
    }

    public String getListDefinitionId() {
        return listDefinitionId;
    }

    public String getName() {
        return name;
    }

    public Long getOrgItemId() {
        return orgItemId;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setAccessRequirements(String accessRequirements) {
        this.accessRequirements = accessRequirements;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Only the id changes; the old group stays cached until getGroup notices the key mismatch.
     */
    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsEntry(Boolean isEntry) {
        this.isEntry = isEntry;
    }

    public void setIsGateway(Boolean isGateway) {
        this.isGateway = isGateway;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setListDefinitionId(String listDefinitionId) {
        this.listDefinitionId = listDefinitionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgItemId(Long orgItemId) {
        this.orgItemId = orgItemId;
    }

    /**
     * Any value, including null, is accepted; nothing here orders or validates it.
     */
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * As with setGroupId, the cached tenant is reloaded on the next getTenant.
     */
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
