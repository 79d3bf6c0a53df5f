/*
 * Holds one external identity record keyed by a String id and tied to a source and a tenant by
 * their Long ids, with its link method, two keys, an email address and an active flag.
 */
package com.telrerix.eventsential.greendao;

public class OrgExternalIdentity {

    private String id;

    /**
     * Holds only the source's id; nothing here checks that such a source exists.
     */
    private Long sourceId;

    private Long tenantId;

    /**
     * linkMethod is a free string, and no allowed values are enforced here.
     */
    private String linkMethod;

    /**
     * externalKey, authIdentifier and emailAddress are three separate strings. Any of them may be
     * null, and none is derived from another.
     */
    private String externalKey;

    private String authIdentifier;

    private String emailAddress;

    /**
     * This is boxed and null until set, so unboxing an unset value throws NullPointerException.
     */
    private Boolean isActive;

    public OrgExternalIdentity() {
    }

    public OrgExternalIdentity(String id) {
        this.id = id;
    }

    /**
     * Four String parameters run in a row, from linkMethod to emailAddress, so swapping two of
     * them compiles and stores each value under the wrong field.
     */
    public OrgExternalIdentity(String id, Long sourceId, Long tenantId, String linkMethod,
            String externalKey, String authIdentifier, String emailAddress, Boolean isActive) {
        this.id = id;
        this.sourceId = sourceId;
        this.tenantId = tenantId;
        this.linkMethod = linkMethod;
        this.externalKey = externalKey;
        this.authIdentifier = authIdentifier;
        this.emailAddress = emailAddress;
        this.isActive = isActive;
    }

    public String getAuthIdentifier() {
        return this.authIdentifier;
    }
    public String getEmailAddress() {
        return this.emailAddress;
    }
    public String getExternalKey() {
        return this.externalKey;
    }
    public String getId() {
        return this.id;
    }
    public Boolean getIsActive() {
        return this.isActive;
    }
    public String getLinkMethod() {
        return this.linkMethod;
    }
    public Long getSourceId() {
        return this.sourceId;
    }
    public Long getTenantId() {
        return this.tenantId;
    }
    public void setAuthIdentifier(String authIdentifier) {
        this.authIdentifier = authIdentifier;
    }
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
    public void setExternalKey(String externalKey) {
        this.externalKey = externalKey;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
    public void setLinkMethod(String linkMethod) {
        this.linkMethod = linkMethod;
    }
    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
}
