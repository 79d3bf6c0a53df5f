/*
 * Holds the display words one event uses for its item kinds, keyed by event id: singular and
 * collective names for sessions, speakers, exhibitors and resources, a collective name for
 * sub-sessions, and words for the speaker organization and the exhibitor booth and contact
 * properties. Values are stored and returned unchanged, with no defaults, so any word never set
 * stays null and callers must supply their own fallback.
 */
package com.telrerix.eventsential.greendao;

public class EventTerminology {

    /**
     * Identifies the event these words belong to; set by either id-taking constructor or by
     * setEventId.
     */
    private Long eventId;
    private String sessionNameSingular;
    private String sessionNameCollective;
    /**
     * Only a collective form exists for sub-sessions; there is no singular field to pair with it.
     */
    private String subSessionNameCollective;
    private String speakerNameSingular;
    private String speakerNameCollective;
    private String speakerPropertyOrganization;
    private String exhibitorNameSingular;
    private String exhibitorNameCollective;
    private String exhibitorPropertyBooth;
    private String exhibitorPropertyContact;
    private String resourceNameSingular;
    private String resourceNameCollective;

    /**
     * Leaves every field null, including eventId.
     */
    public EventTerminology() {
    }

    /**
     * Sets only eventId; all twelve word fields stay null until their setters are called.
     */
    public EventTerminology(Long eventId) {
        this.eventId = eventId;
    }

    /**
     * Takes all thirteen values positionally; with twelve adjacent String parameters a swapped
     * pair still compiles, so keep the order eventId, session singular and collective, sub-session
     * collective, speaker singular, collective and organization, exhibitor singular, collective,
     * booth and contact, resource singular and collective.
     */
    public EventTerminology(Long eventId, String sessionNameSingular, String sessionNameCollective, String subSessionNameCollective, String speakerNameSingular, String speakerNameCollective, String speakerPropertyOrganization, String exhibitorNameSingular, String exhibitorNameCollective, String exhibitorPropertyBooth, String exhibitorPropertyContact, String resourceNameSingular, String resourceNameCollective) {
        this.eventId = eventId;
        this.sessionNameSingular = sessionNameSingular;
        this.sessionNameCollective = sessionNameCollective;
        this.subSessionNameCollective = subSessionNameCollective;
        this.speakerNameSingular = speakerNameSingular;
        this.speakerNameCollective = speakerNameCollective;
        this.speakerPropertyOrganization = speakerPropertyOrganization;
        this.exhibitorNameSingular = exhibitorNameSingular;
        this.exhibitorNameCollective = exhibitorNameCollective;
        this.exhibitorPropertyBooth = exhibitorPropertyBooth;
        this.exhibitorPropertyContact = exhibitorPropertyContact;
        this.resourceNameSingular = resourceNameSingular;
        this.resourceNameCollective = resourceNameCollective;
    }

    /**
     * Returns null for an instance built with the no-argument constructor until setEventId is
     * called.
     */
    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    /**
     * The accessors below follow alphabetical order of field name, not declaration order; each
     * returns or stores its field as is.
     */
    public String getExhibitorNameCollective() {
        return exhibitorNameCollective;
    }

    public void setExhibitorNameCollective(String exhibitorNameCollective) {
        this.exhibitorNameCollective = exhibitorNameCollective;
    }

    public String getExhibitorNameSingular() {
        return exhibitorNameSingular;
    }

    public void setExhibitorNameSingular(String exhibitorNameSingular) {
        this.exhibitorNameSingular = exhibitorNameSingular;
    }

    public String getExhibitorPropertyBooth() {
        return exhibitorPropertyBooth;
    }

    public void setExhibitorPropertyBooth(String exhibitorPropertyBooth) {
        this.exhibitorPropertyBooth = exhibitorPropertyBooth;
    }

    public String getExhibitorPropertyContact() {
        return exhibitorPropertyContact;
    }

    public void setExhibitorPropertyContact(String exhibitorPropertyContact) {
        this.exhibitorPropertyContact = exhibitorPropertyContact;
    }

    public String getResourceNameCollective() {
        return resourceNameCollective;
    }

    public void setResourceNameCollective(String resourceNameCollective) {
        this.resourceNameCollective = resourceNameCollective;
    }

    public String getResourceNameSingular() {
        return resourceNameSingular;
    }

    public void setResourceNameSingular(String resourceNameSingular) {
        this.resourceNameSingular = resourceNameSingular;
    }

    public String getSessionNameCollective() {
        return sessionNameCollective;
    }

    public void setSessionNameCollective(String sessionNameCollective) {
        this.sessionNameCollective = sessionNameCollective;
    }

    public String getSessionNameSingular() {
        return sessionNameSingular;
    }

    public void setSessionNameSingular(String sessionNameSingular) {
        this.sessionNameSingular = sessionNameSingular;
    }

    public String getSpeakerNameCollective() {
        return speakerNameCollective;
    }

    public void setSpeakerNameCollective(String speakerNameCollective) {
        this.speakerNameCollective = speakerNameCollective;
    }

    public String getSpeakerNameSingular() {
        return speakerNameSingular;
    }

    public void setSpeakerNameSingular(String speakerNameSingular) {
        this.speakerNameSingular = speakerNameSingular;
    }

    public String getSpeakerPropertyOrganization() {
        return speakerPropertyOrganization;
    }

    public void setSpeakerPropertyOrganization(String speakerPropertyOrganization) {
        this.speakerPropertyOrganization = speakerPropertyOrganization;
    }

    /**
     * Returns the sub-session collective word, or null when it was never set; there is no singular
     * counterpart.
     */
    public String getSubSessionNameCollective() {
        return subSessionNameCollective;
    }

    public void setSubSessionNameCollective(String subSessionNameCollective) {
        this.subSessionNameCollective = subSessionNameCollective;
    }

}
