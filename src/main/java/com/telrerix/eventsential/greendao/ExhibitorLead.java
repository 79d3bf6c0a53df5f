/*
 * Plain data holder for one lead, tied to an event and an exhibitor by id. It holds a person's
 * name, job, contact and address details, two free custom fields, notes, when the lead was taken
 * and a version string. DaoSession registers this type with ExhibitorLeadDao. Each accessor only
 * reads or writes its own field with no checks, so any field, the id included, may be null or
 * empty.
 */
package com.telrerix.eventsential.greendao;

/**
 * Lead scanned by one exhibitor at one event.
 */
public class ExhibitorLead {

    /**
     * Boxed Long, so null is allowed; the empty constructor leaves it null.
     */
    private Long id;
    /**
     * Neither this id nor exhibitorId is checked against existing rows here.
     */
    private Long eventId;
    private Long exhibitorId;
    private String givenName;
    private String familyName;
    private String title;
    private String organization;
    private String websiteUrl;
    private String phoneNumber;
    private String emailAddress;
    private String address1;
    private String address2;
    private String city;
    private String region;
    private String postalCode;
    private String country;
    /**
     * Free-form extra values; this class gives them no fixed meaning.
     */
    private String custom1;
    private String custom2;
    /**
     * Free text; no length limit is applied here.
     */
    private String notes;
    /**
     * Mutable Date kept by reference, so the object passed in and the one returned are the same
     * one this lead holds.
     */
    private java.util.Date originatedOn;
    /**
     * Held as an opaque string; nothing here compares or changes it.
     */
    private String version;

    /**
     * Leaves every field null.
     */
    public ExhibitorLead() {
    }

    public ExhibitorLead(Long id) {
        this.id = id;
    }

    /**
     * Takes all twenty-one fields in declaration order. Most are Strings, so two swapped arguments
     * compile without error and land in the wrong fields.
     */
    public ExhibitorLead(Long id, Long eventId, Long exhibitorId, String givenName, String familyName, String title, String organization, String websiteUrl, String phoneNumber, String emailAddress, String address1, String address2, String city, String region, String postalCode, String country, String custom1, String custom2, String notes, java.util.Date originatedOn, String version) {
        this.id = id;
        this.eventId = eventId;
        this.exhibitorId = exhibitorId;
        this.givenName = givenName;
        this.familyName = familyName;
        this.title = title;
        this.organization = organization;
        this.websiteUrl = websiteUrl;
        this.phoneNumber = phoneNumber;
        this.emailAddress = emailAddress;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.region = region;
        this.postalCode = postalCode;
        this.country = country;
        this.custom1 = custom1;
        this.custom2 = custom2;
        this.notes = notes;
        this.originatedOn = originatedOn;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Long getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(Long exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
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

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Stored as given with no format check, so an empty or malformed address passes through
     * unchanged.
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCustom1() {
        return custom1;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public String getCustom2() {
        return custom2;
    }

    /**
     * Like custom1, overwrites the previous value with no check.
     */
    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Returns the held Date itself; calling setTime on it changes this lead.
     */
    public java.util.Date getOriginatedOn() {
        return originatedOn;
    }

    /**
     * Keeps the caller's Date, so later changes the caller makes to it show up here.
     */
    public void setOriginatedOn(java.util.Date originatedOn) {
        this.originatedOn = originatedOn;
    }

    public String getVersion() {
        return version;
    }

    /**
     * No format or ordering is enforced on the value.
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
