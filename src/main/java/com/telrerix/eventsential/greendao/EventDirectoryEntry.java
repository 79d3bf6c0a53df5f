/*
 * Plain directory entry for one person at an event, with contact, profile and privacy fields. Its
 * only logic is a toString that joins the name and profile text into one lowercased string. Like
 * the other entries it keeps no DAO session.
 */
package com.telrerix.eventsential.greendao;

import java.util.Locale;

public class EventDirectoryEntry {

    /**
     * Unlike most entities here the key is a String, and there is no constructor that takes only
     * the id.
     */
    private String id;
    private Long eventId;
    private String type;
    private String emailAddress;
    private String emailHash;
    private String givenName;
    private String familyName;
    private String title;
    private String organization;
    private String websiteUrl;
    private String phoneNumber;
    private String pictureUrl;
    private String custom1;
    private String custom2;
    private String bio;
    private Boolean messagingOption;
    /**
     * Nullable Boolean; this class does not use it, so toString and the getters never hide
     * emailAddress on its account.
     */
    private Boolean hideEmail;
    private String alternateIds;
    private String version;
    private java.util.Date updatedOn;

    public EventDirectoryEntry() {
    }

    /**
     * Twenty arguments in field order, most of them Strings, so misplaced arguments compile
     * without error; updatedOn is the only Date.
     */
    public EventDirectoryEntry(String id, Long eventId, String type, String emailAddress, String emailHash, String givenName, String familyName, String title, String organization, String websiteUrl, String phoneNumber, String pictureUrl, String custom1, String custom2, String bio, Boolean messagingOption, Boolean hideEmail, String alternateIds, String version, java.util.Date updatedOn) {
        this.id = id;
        this.eventId = eventId;
        this.type = type;
        this.emailAddress = emailAddress;
        this.emailHash = emailHash;
        this.givenName = givenName;
        this.familyName = familyName;
        this.title = title;
        this.organization = organization;
        this.websiteUrl = websiteUrl;
        this.phoneNumber = phoneNumber;
        this.pictureUrl = pictureUrl;
        this.custom1 = custom1;
        this.custom2 = custom2;
        this.bio = bio;
        this.messagingOption = messagingOption;
        this.hideEmail = hideEmail;
        this.alternateIds = alternateIds;
        this.version = version;
        this.updatedOn = updatedOn;
    }

    /**
     * Buffer reused across toString calls on the same instance instead of building a new one each
     * time.
     */
    private StringBuilder sb = null;

    public String toString(){
        if (sb == null) {
            sb = new StringBuilder(0);
        }
        else {
            // Clearing first keeps text from an earlier call out of the result.
            sb.setLength(0);
        }
        // The first two names are joined by a space, the rest by a bare pipe, and null fields show
        // as null; for example givenName "First", familyName "Last", title "CTO", organization
        // null, bio "Speaker", custom1 and custom2 null give "first
        // last|cto|null|speaker|null|null".
        sb.append(givenName).append(" ").append(familyName).append("|").append(title).append("|").append(organization).append("|").append(bio).append("|").append(custom1).append("|").append(custom2);
        // Uses the device's default locale, so the lowercased output can vary between devices for
        // some letters; any text compared against it must be lowercased the same way.
        return sb.toString().toLowerCase(Locale.getDefault());
    }

    public String getAlternateIds() {
        return this.alternateIds;
    }

    public String getBio() {
        return this.bio;
    }

    public String getCustom1() {
        return this.custom1;
    }

    public String getCustom2() {
        return this.custom2;
    }

    /**
     * Returned as stored; hideEmail is not checked here, so callers that show this must check it
     * themselves.
     */
    public String getEmailAddress() {
        return this.emailAddress;
    }

    /**
     * Stored separately from emailAddress; neither setter computes or updates the other.
     */
    public String getEmailHash() {
        return this.emailHash;
    }

    public Long getEventId() {
        return this.eventId;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public String getGivenName() {
        return this.givenName;
    }

    public Boolean getHideEmail() {
        return this.hideEmail;
    }

    public String getId() {
        return this.id;
    }

    public Boolean getMessagingOption() {
        return this.messagingOption;
    }

    public String getOrganization() {
        return this.organization;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public java.util.Date getUpdatedOn() {
        return this.updatedOn;
    }

    public String getVersion() {
        return this.version;
    }

    public String getWebsiteUrl() {
        return this.websiteUrl;
    }

    public void setAlternateIds(String alternateIds) {
        this.alternateIds = alternateIds;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmailHash(String emailHash) {
        this.emailHash = emailHash;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setHideEmail(Boolean hideEmail) {
        this.hideEmail = hideEmail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessagingOption(Boolean messagingOption) {
        this.messagingOption = messagingOption;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedOn(java.util.Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

}
