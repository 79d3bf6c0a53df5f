/*
 * Plain link row pairing a custom list item id with a tenant tag id under its own id. It holds no
 * session, so neither id is resolved to an object here.
 */
package com.telrerix.eventsential.greendao;

public class TenantCustomListItemTag {

    private Long id;
    private Long customListItemId;
    private Long tenantTagId;

    public TenantCustomListItemTag() {
    }

    public TenantCustomListItemTag(Long id) {
        this.id = id;
    }

    /**
     * All three arguments are Long, so swapped positions still compile.
     */
    public TenantCustomListItemTag(Long id, Long customListItemId, Long tenantTagId) {
        this.id = id;
        this.customListItemId = customListItemId;
        this.tenantTagId = tenantTagId;
    }

    public Long getCustomListItemId() {
        return customListItemId;
    }

    public Long getId() {
        return id;
    }

    public Long getTenantTagId() {
        return tenantTagId;
    }

    public void setCustomListItemId(Long customListItemId) {
        this.customListItemId = customListItemId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTenantTagId(Long tenantTagId) {
        this.tenantTagId = tenantTagId;
    }
}
