/*
 * Holds one identity source record, keyed by sourceId and tied to a tenant by tenantId, as boxed
 * fields that stay null until a constructor or setter fills them, while each getter returns
 * exactly what was last stored.
 */
package com.telrerix.eventsential.greendao;

public class IdentitySource {

    /**
     * This is the record's key. It is a Long rather than long, so it can be null, as it is after
     * the no-arg constructor.
     */
    private Long sourceId;

    private Long tenantId;

    /**
     * Both flags are boxed, so an unset flag reads as null. Unboxing it in a condition such as if
     * (getSupportsAuthentication()) throws NullPointerException, whereas Boolean.TRUE.equals(...)
     * treats null as false.
     */
    private Boolean supportsAuthentication;

    private Boolean supportsEmailLookup;

    private String profileCardTitle;

    /**
     * The unlinked and linked descriptions are kept side by side. Nothing here chooses between
     * them, so the caller decides which one applies.
     */
    private String cardDescriptionUnlinked;

    private String cardDescriptionLinked;

    private String emailInstructions;

    public IdentitySource() {
    }

    /**
     * Sets only the key and leaves the tenant, both flags and all four text fields null.
     */
    public IdentitySource(Long sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Assigns each argument to its field without any check, so nulls and empty strings are kept as
     * passed. Six of the parameters are String or Boolean pairs in a row, so swapping two of them
     * still compiles.
     */
    public IdentitySource(Long sourceId, Long tenantId, Boolean supportsAuthentication, Boolean supportsEmailLookup, String profileCardTitle, String cardDescriptionUnlinked,
            String cardDescriptionLinked, String emailInstructions) {
        this.sourceId = sourceId;
        this.tenantId = tenantId;
        this.supportsAuthentication = supportsAuthentication;
        this.supportsEmailLookup = supportsEmailLookup;
        this.profileCardTitle = profileCardTitle;
        this.cardDescriptionUnlinked = cardDescriptionUnlinked;
        this.cardDescriptionLinked = cardDescriptionLinked;
        this.emailInstructions = emailInstructions;
    }

    public String getCardDescriptionLinked() {
        return this.cardDescriptionLinked;
    }
    public String getCardDescriptionUnlinked() {
        return this.cardDescriptionUnlinked;
    }
    public String getEmailInstructions() {
        return this.emailInstructions;
    }
    public String getProfileCardTitle() {
        return this.profileCardTitle;
    }
    public Long getSourceId() {
        return this.sourceId;
    }
    public Boolean getSupportsAuthentication() {
        return this.supportsAuthentication;
    }
    public Boolean getSupportsEmailLookup() {
        return this.supportsEmailLookup;
    }
    public Long getTenantId() {
        return this.tenantId;
    }
    public void setCardDescriptionLinked(String cardDescriptionLinked) {
        this.cardDescriptionLinked = cardDescriptionLinked;
    }
    public void setCardDescriptionUnlinked(String cardDescriptionUnlinked) {
        this.cardDescriptionUnlinked = cardDescriptionUnlinked;
    }
    public void setEmailInstructions(String emailInstructions) {
        this.emailInstructions = emailInstructions;
    }
    public void setProfileCardTitle(String profileCardTitle) {
        this.profileCardTitle = profileCardTitle;
    }
    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }
    public void setSupportsAuthentication(Boolean supportsAuthentication) {
        this.supportsAuthentication = supportsAuthentication;
    }
    public void setSupportsEmailLookup(Boolean supportsEmailLookup) {
        this.supportsEmailLookup = supportsEmailLookup;
    }
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

}
