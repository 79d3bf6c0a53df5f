/*
 * Plain data holder for a speaker's name, job, contact details, social handle and two custom
 * fields, keyed by a Long id and tied to one event by eventId. DaoSession registers this type with
 * SpeakerDao. Every accessor reads or writes one field with no checks, so any field may be null.
 */
package com.telrerix.eventsential.greendao;

/**
 * Speaker of an event, referenced by SessionSpeaker.speakerId.
 */
public class Speaker {

    /**
     * Boxed, so null is allowed; the empty constructor leaves it null.
     */
    private Long id;
    private Long eventId;
    private String firstName;
    private String lastName;
    private String title;
    private String company;
    private String phone;
    private String websiteUrl;
    private String email;
    /**
     * Stored exactly as given, in whatever form the caller supplies.
     */
    private String twitter;
    /**
     * Free-form values with no meaning fixed by this class.
     */
    private String custom1;
    private String custom2;

    /**
     * Leaves every field null.
     */
    public Speaker() {
    }

    public Speaker(Long id) {
        this.id = id;
    }

    /**
     * Takes all twelve fields in declaration order. firstName comes before lastName and both are
     * Strings, so swapping them compiles silently.
     */
    public Speaker(Long id, Long eventId, String firstName, String lastName, String title, String company, String phone, String websiteUrl, String email, String twitter, String custom1, String custom2) {
        this.id = id;
        this.eventId = eventId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.title = title;
        this.company = company;
        this.phone = phone;
        this.websiteUrl = websiteUrl;
        this.email = email;
        this.twitter = twitter;
        this.custom1 = custom1;
        this.custom2 = custom2;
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

    /**
     * Not checked against any stored event.
     */
    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getEmail() {
        return email;
    }

    /**
     * No format check; an empty or malformed address is kept.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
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
     * Overwrites the previous value with no check.
     */
    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

}
