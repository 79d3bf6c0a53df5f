/*
 * Holds one information entry for an event (its type, name, content fields, two free slots, a
 * version and two flags) as boxed values that stay null until set.
 */
package com.telrerix.eventsential.greendao;

public class Information {

    /**
     * This is the key. It is null after the no-arg constructor and set only by a constructor or
     * setId.
     */
    private Long id;

    /**
     * Ties the entry to an event by id alone; no event object is held or loaded here.
     */
    private Long eventId;

    private String informationType;

    private String name;

    private String contentUrl;

    private String aboutContent;

    /**
     * extractedContent is stored separately from aboutContent and contentUrl. Nothing here derives
     * it from them, so setting one leaves the others unchanged.
     */
    private String extractedContent;

    /**
     * custom1 and custom2 are free String slots with no format enforced by this class.
     */
    private String custom1;

    private String custom2;

    /**
     * The version is a String, so comparing two versions with compareTo is textual: "10" sorts
     * before "9".
     */
    private String version;

    /**
     * Both flags are boxed and read as null when unset. Unboxing null throws NullPointerException,
     * while Boolean.TRUE.equals(getIsActive()) yields false.
     */
    private Boolean isActive;

    private Boolean isGateway;

    public Information() {
    }

    public Information(Long id) {
        this.id = id;
    }

    /**
     * Eight String parameters come in a row, from informationType to version. Passing them in the
     * wrong order compiles silently and stores each value under the wrong field.
     */
    public Information(Long id, Long eventId, String informationType,
            String name, String contentUrl, String aboutContent,
            String extractedContent, String custom1, String custom2,
            String version, Boolean isActive, Boolean isGateway) {
        this.id = id;
        this.eventId = eventId;
        this.informationType = informationType;
        this.name = name;
        this.contentUrl = contentUrl;
        this.aboutContent = aboutContent;
        this.extractedContent = extractedContent;
        this.custom1 = custom1;
        this.custom2 = custom2;
        this.version = version;
        this.isActive = isActive;
        this.isGateway = isGateway;
    }

    public String getAboutContent() {
        return this.aboutContent;
    }
    public String getContentUrl() {
        return this.contentUrl;
    }
    public String getCustom1() {
        return this.custom1;
    }
    public String getCustom2() {
        return this.custom2;
    }
    public Long getEventId() {
        return this.eventId;
    }
    public String getExtractedContent() {
        return this.extractedContent;
    }
    public Long getId() {
        return this.id;
    }
    public String getInformationType() {
        return this.informationType;
    }
    public Boolean getIsActive() {
        return this.isActive;
    }
    public Boolean getIsGateway() {
        return this.isGateway;
    }
    public String getName() {
        return this.name;
    }
    public String getVersion() {
        return this.version;
    }
    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }
    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }
    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }
    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }
    public void setExtractedContent(String extractedContent) {
        this.extractedContent = extractedContent;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
    public void setIsGateway(Boolean isGateway) {
        this.isGateway = isGateway;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setVersion(String version) {
        this.version = version;
    }
}
