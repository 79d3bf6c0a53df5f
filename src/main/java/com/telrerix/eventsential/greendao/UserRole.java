/*
 * Holds one role assignment as a Long key, a tenant id, an event id and a String role id, all
 * nullable and stored without checks.
 */
package com.telrerix.eventsential.greendao;

public class UserRole {

    private Long id;
    /**
     * tenantId and eventId are independent; nothing here requires either to be set or checks that
     * they agree.
     */
    private Long tenantId;
    private Long eventId;
    private String roleId;

    public UserRole() {
    }

    public UserRole(Long id) {
        this.id = id;
    }

    public UserRole(Long id, Long tenantId, Long eventId, String roleId) {
        this.id = id;
        this.tenantId = tenantId;
        this.eventId = eventId;
        this.roleId = roleId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

}
