/*
 * Holds one profile's contact, description and option values, identified by a String id and tied
 * to an event by eventId. Values enter through the all-field constructor or the setters and leave
 * through getters; there is no constructor taking only the id. toString builds a lowercase text
 * from the name, title, company, bio and the two custom fields. It reuses one buffer kept in the
 * object between calls.
 */
package com.telrerix.eventsential.greendao;

import java.util.Locale;

public class SocialProfile {

    /**
     * Text key, unlike the Long ids of the session classes.
     */
    private String id;
    private Long eventId;
    private String type;
    private String userId;
    private String emailAddress;
    private String emailHash;
    private String givenName;
    private String familyName;
    private String title;
    private String company;
    private String websiteUrl;
    private String phoneNumber;
    private String bio;
    private String pictureUrl;
    private String custom1;
    private String custom2;
    private String alternateIds;
    /**
     * The three option flags are boxed and stay null until set, so callers that unbox them must
     * check for null.
     */
    private Boolean messagingOption;
    private Boolean showInDirectory;
    private Boolean hideEmail;
    private java.util.Date updatedOn;
    /**
     * Buffer reused by toString; it is not part of the profile's data.
     */
    private StringBuilder sb = null;

    public SocialProfile() {
    }

    /**
     * Takes all twenty-one values in field order, leaving only the toString buffer unset.
     */
    public SocialProfile(String id, Long eventId, String type, String userId, String emailAddress, String emailHash, String givenName, String familyName, String title, String company, String websiteUrl, String phoneNumber, String bio, String pictureUrl, String custom1, String custom2, String alternateIds, Boolean messagingOption, Boolean showInDirectory, Boolean hideEmail, java.util.Date updatedOn) {
        this.id = id;
        this.eventId = eventId;
        this.type = type;
        this.userId = userId;
        this.emailAddress = emailAddress;
        this.emailHash = emailHash;
        this.givenName = givenName;
        this.familyName = familyName;
        this.title = title;
        this.company = company;
        this.websiteUrl = websiteUrl;
        this.phoneNumber = phoneNumber;
        this.bio = bio;
        this.pictureUrl = pictureUrl;
        this.custom1 = custom1;
        this.custom2 = custom2;
        this.alternateIds = alternateIds;
        this.messagingOption = messagingOption;
        this.showInDirectory = showInDirectory;
        this.hideEmail = hideEmail;
        this.updatedOn = updatedOn;
    }

    @Override
    public String toString() {

        // The first call creates the buffer, and later calls empty it so earlier text never
        // carries into the result.
        if(null == sb) {
            sb = new StringBuilder(0);
        }else{
            sb.setLength(0);
        }

        // Given and family name are joined with a space, then title, company, bio, custom1 and
        // custom2 follow after pipes. A null value appears as the text null, so a profile with
        // only given name X gives x null|null|null|null|null|null. Email, phone, website, picture,
        // id and option fields never appear in this text.
        sb
                .append (this.givenName)
                .append ( " " )
                .append (this.familyName)
                .append ("|")
                .append (this.title)
                .append ("|")
                .append (this.company)
                .append ("|")
                .append (this.bio)
                .append ("|")
                .append (this.custom1)
                .append ("|")
                .append (this.custom2);

        // Lowercases in the default locale. Example: given name Given, family name Family and
        // title Chair, with the others null, gives given family|chair|null|null|null|null.
        return sb.toString().toLowerCase(Locale.getDefault());
    }

    public String getAlternateIds() {
        return alternateIds;
    }

    public String getBio() {
        return bio;
    }

    public String getCompany() {
        return company;
    }

    public String getCustom1() {
        return custom1;
    }

    public String getCustom2() {
        return custom2;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmailHash() {
        return emailHash;
    }

    public Long getEventId() {
        return eventId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public Boolean getHideEmail() {
        return hideEmail;
    }

    public String getId() {
        return id;
    }

    public Boolean getMessagingOption() {
        return messagingOption;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Boolean getShowInDirectory() {
        return showInDirectory;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public java.util.Date getUpdatedOn() {
        return updatedOn;
    }

    public String getUserId() {
        return userId;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setAlternateIds(String alternateIds) {
        this.alternateIds = alternateIds;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setShowInDirectory(Boolean showInDirectory) {
        this.showInDirectory = showInDirectory;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

}
