/*
 * Plain holder for a user profile whose fields are all strings, each getter and setter returning
 * or storing its value unchanged. There is no id-only constructor, just the empty one and the full
 * one.
 */
package com.telrerix.eventsential.greendao;

/**
 * The signed-in user's own profile. Not stored in the database.
 */
public class UserProfile {

    /**
     * A String id, unlike the Long ids of event records such as Speaker.
     */
    private String id;
    private String givenName;
    private String familyName;
    /**
     * Kept apart from givenName and familyName; nothing here builds one from the others, so they
     * can disagree.
     */
    private String name;
    private String displayPictureUrl;
    private String emailAddress;
    private String bio;
    private String websiteUrl;
    private String phoneNumber;

    /**
     * Leaves every field null.
     */
    public UserProfile() {
    }

    /**
     * Takes nine String parameters in declaration order, so swapped arguments compile silently.
     */
    public UserProfile(String id, String givenName, String familyName, String name, String displayPictureUrl, String emailAddress, String bio, String websiteUrl, String phoneNumber) {
        this.id = id;
        this.givenName = givenName;
        this.familyName = familyName;
        this.name = name;
        this.displayPictureUrl = displayPictureUrl;
        this.emailAddress = emailAddress;
        this.bio = bio;
        this.websiteUrl = websiteUrl;
        this.phoneNumber = phoneNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGivenName() {
        return givenName;
    }

    /**
     * Changing givenName leaves name as it was.
     */
    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayPictureUrl() {
        return displayPictureUrl;
    }

    /**
     * Not checked to be a well-formed URL.
     */
    public void setDisplayPictureUrl(String displayPictureUrl) {
        this.displayPictureUrl = displayPictureUrl;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Stored as given with no format check.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
