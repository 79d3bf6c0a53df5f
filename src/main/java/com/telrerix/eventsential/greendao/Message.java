/*
 * Holds one message with the other party's id, its tenant and event ids, its text, send time,
 * timestamp and read state, all as nullable fields filled by a constructor or by setters.
 */
package com.telrerix.eventsential.greendao;

import java.util.Date;

/**
 * A single message, which may be incoming or outgoing.
 */
public class Message {

    /**
     * The key is a String, so two keys must be compared with equals, not ==.
     */
    private String id;

    private String otherPartyId;

    private Long tenantId;

    private Long eventId;

    /**
     * Indicates if this message is an outgoing message or an
     * incoming one.
     */
    private Boolean isOutgoing;

    private String content;

    /**
     * sentOn and timestamp are set independently. Nothing here derives one from the other, so
     * changing one leaves the other as it was.
     */
    private Date sentOn;

    private Long timestamp;

    /**
     * This is null until set, and unboxing a null isRead in a condition throws
     * NullPointerException.
     */
    private Boolean isRead;

    public Message() {
    }

    public Message(String id) {
        this.id = id;
    }

    /**
     * Stores the sentOn argument by reference, so later changes to that Date object show through
     * getSentOn.
     */
    public Message(String id, String otherPartyId, Long tenantId, Long eventId,
                   Boolean isOutgoing, String content, Date sentOn, Long timestamp,
                   Boolean isRead) {
        this.id = id;
        this.otherPartyId = otherPartyId;
        this.tenantId = tenantId;
        this.eventId = eventId;
        this.isOutgoing = isOutgoing;
        this.content = content;
        this.sentOn = sentOn;
        this.timestamp = timestamp;
        this.isRead = isRead;
    }

    public String getContent() {
        return this.content;
    }
    public Long getEventId() {
        return this.eventId;
    }
    public String getId() {
        return this.id;
    }
    public Boolean getIsOutgoing() {
        return this.isOutgoing;
    }
    public Boolean getIsRead() {
        return this.isRead;
    }
    public String getOtherPartyId() {
        return this.otherPartyId;
    }
    public Date getSentOn() {
        return this.sentOn;
    }
    public Long getTenantId() {
        return this.tenantId;
    }
    public Long getTimestamp() {
        return this.timestamp;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setIsOutgoing(Boolean isOutgoing) {
        this.isOutgoing = isOutgoing;
    }
    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }
    public void setOtherPartyId(String otherPartyId) {
        this.otherPartyId = otherPartyId;
    }
    /**
     * The Date is kept as the same object, not copied.
     */
    public void setSentOn(Date sentOn) {
        this.sentOn = sentOn;
    }
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
