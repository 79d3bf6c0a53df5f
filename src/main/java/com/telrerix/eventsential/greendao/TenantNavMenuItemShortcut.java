/*
 * Value holder that pairs a nav menu item id with a tenant id and a sort position. It has no DAO
 * session, relation or validation, so it is only read and written through its accessors. All three
 * fields are boxed types, so any of them can be null when left unset.
 */
package com.telrerix.eventsential.greendao;

public class TenantNavMenuItemShortcut {

    private Long tenantNavMenuItemId;
    private Long tenantId;
    private Integer sortOrder;

    public TenantNavMenuItemShortcut() {
    }

    public TenantNavMenuItemShortcut(Long tenantNavMenuItemId) {
        this.tenantNavMenuItemId = tenantNavMenuItemId;
    }

    public TenantNavMenuItemShortcut(Long tenantNavMenuItemId, Long tenantId, Integer sortOrder) {
        this.tenantNavMenuItemId = tenantNavMenuItemId;
        this.tenantId = tenantId;
        this.sortOrder = sortOrder;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public Long getTenantNavMenuItemId() {
        return tenantNavMenuItemId;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantNavMenuItemId(Long tenantNavMenuItemId) {
        this.tenantNavMenuItemId = tenantNavMenuItemId;
    }

}
