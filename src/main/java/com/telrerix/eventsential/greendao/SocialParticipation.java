/*
 * Keeps a set of nullable flags, an update date and a version text for one event, keyed by eventId
 * rather than by a separate row id. The constructor taking only eventId leaves every flag, the
 * date and the version null. Callers that unbox getIsApproved, getDirectoryOption,
 * getMessagingOption or getShowEmail to boolean must therefore check for null first.
 */
package com.telrerix.eventsential.greendao;

public class SocialParticipation {

    /**
     * Serves as the identifier here; there is no other id field.
     */
    private Long eventId;
    private Boolean isApproved;
    private Boolean directoryOption;
    private Boolean messagingOption;
    private Boolean showEmail;
    /**
     * Stored as given, and the getter returns that same object, so changing the Date from outside
     * changes this instance too.
     */
    private java.util.Date updatedOn;
    private String version;

    public SocialParticipation() {
    }

    public SocialParticipation(Long eventId) {
        this.eventId = eventId;
    }

    public SocialParticipation(Long eventId, Boolean isApproved, Boolean directoryOption, Boolean messagingOption, Boolean showEmail, java.util.Date updatedOn, String version) {
        this.eventId = eventId;
        this.isApproved = isApproved;
        this.directoryOption = directoryOption;
        this.messagingOption = messagingOption;
        this.showEmail = showEmail;
        this.updatedOn = updatedOn;
        this.version = version;
    }

    public Boolean getDirectoryOption() {
        return directoryOption;
    }

    public Long getEventId() {
        return eventId;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Boolean getMessagingOption() {
        return messagingOption;
    }

    public Boolean getShowEmail() {
        return showEmail;
    }

    public java.util.Date getUpdatedOn() {
        return updatedOn;
    }

    public String getVersion() {
        return version;
    }

    public void setDirectoryOption(Boolean directoryOption) {
        this.directoryOption = directoryOption;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public void setMessagingOption(Boolean messagingOption) {
        this.messagingOption = messagingOption;
    }

    public void setShowEmail(Boolean showEmail) {
        this.showEmail = showEmail;
    }

    public void setUpdatedOn(java.util.Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
