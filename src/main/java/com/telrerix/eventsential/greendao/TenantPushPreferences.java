/*
 * Holds one tenant's two push notification switches next to its tenant id, with no DAO or relation
 * logic; the accessors read and write the values unchanged.
 */
package com.telrerix.eventsential.greendao;

public class TenantPushPreferences {

    private Long tenantId;
    /**
     * Both switches are boxed Booleans, so null means the choice was never set, which is different
     * from false. Unboxing a null value directly into a boolean throws NullPointerException.
     */
    private Boolean announcements;
    private Boolean privateMessages;

    public TenantPushPreferences() {
    }

    public TenantPushPreferences(Long tenantId) {
        this.tenantId = tenantId;
    }

    public TenantPushPreferences(Long tenantId, Boolean announcements, Boolean privateMessages) {
        this.tenantId = tenantId;
        this.announcements = announcements;
        this.privateMessages = privateMessages;
    }

    public Boolean getAnnouncements() {
        return announcements;
    }

    public Boolean getPrivateMessages() {
        return privateMessages;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setAnnouncements(Boolean announcements) {
        this.announcements = announcements;
    }

    public void setPrivateMessages(Boolean privateMessages) {
        this.privateMessages = privateMessages;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

}
