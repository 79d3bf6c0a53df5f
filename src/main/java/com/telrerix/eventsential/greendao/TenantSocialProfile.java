/*
 * Value holder for a tenant-scoped social profile: name, title, company, picture URL, an email
 * hash, messaging and contact flags, and two conversation timestamps. It has no DAO session or
 * relation logic. Every field is a nullable reference type, and the accessors read and write it
 * unchanged.
 */
package com.telrerix.eventsential.greendao;

import java.util.Date;

public class TenantSocialProfile {

    /**
     * Numeric row id. It is kept separate from userId, which is a String.
     */
    private Long id;
    private String userId;
    private Long tenantId;
    private String emailHash;
    private String givenName;
    private String familyName;
    private String title;
    private String company;
    private String pictureUrl;
    /**
     * Both Date fields are stored by reference in the constructor and setters, so a caller who
     * changes the passed Date changes this profile too.
     */
    private Date latestMessageDate;
    /**
     * The three flags are boxed Booleans, so null is different from false. Unboxing a null flag
     * into a boolean throws NullPointerException.
     */
    private Boolean messagingOption;
    private Boolean isFavorite;
    private Boolean isKnownContact;
    private Date lastViewedConversation;

    public TenantSocialProfile() {
    }

    public TenantSocialProfile(Long id) {
        this.id = id;
    }

    /**
     * Fourteen arguments are assigned in field order. Six Strings in a row run from emailHash to
     * pictureUrl, and three Booleans follow latestMessageDate, so a positional mix-up among them
     * compiles without error.
     */
    public TenantSocialProfile(Long id, String userId, Long tenantId, String emailHash, String givenName, String familyName, String title, String company, String pictureUrl, Date latestMessageDate, Boolean messagingOption, Boolean isFavorite, Boolean isKnownContact, Date lastViewedConversation) {
        this.id = id;
        this.userId = userId;
        this.tenantId = tenantId;
        this.emailHash = emailHash;
        this.givenName = givenName;
        this.familyName = familyName;
        this.title = title;
        this.company = company;
        this.pictureUrl = pictureUrl;
        this.latestMessageDate = latestMessageDate;
        this.messagingOption = messagingOption;
        this.isFavorite = isFavorite;
        this.isKnownContact = isKnownContact;
        this.lastViewedConversation = lastViewedConversation;
    }

    public String getCompany() {
        return company;
    }

    public String getEmailHash() {
        return emailHash;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public Boolean getIsKnownContact() {
        return isKnownContact;
    }

    public Date getLastViewedConversation() {
        return lastViewedConversation;
    }

    public Date getLatestMessageDate() {
        return latestMessageDate;
    }

    public Boolean getMessagingOption() {
        return messagingOption;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmailHash(String emailHash) {
        this.emailHash = emailHash;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsKnownContact(Boolean isKnownContact) {
        this.isKnownContact = isKnownContact;
    }

    public void setLastViewedConversation(Date lastViewedConversation) {
        this.lastViewedConversation = lastViewedConversation;
    }

    public void setLatestMessageDate(Date latestMessageDate) {
        this.latestMessageDate = latestMessageDate;
    }

    public void setMessagingOption(Boolean messagingOption) {
        this.messagingOption = messagingOption;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
