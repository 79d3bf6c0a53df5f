/*
 * In-memory dashboard entry that holds either raw JSON content or an attached session or
 * appointment, and can nest child entries of its own type to form groups. It has no DAO methods.
 */
package com.telrerix.eventsential.greendao;

import java.util.ArrayList;

public class DashboardItem {

    /**
     * Public string constants this class itself never reads; the code that uses them decides what
     * they mean.
     */
    public static final String PAST_ONLY = "past_only";
    public static final String EMPTY = "empty";
    private Appointment appointment;
    private String contentJson;
    private Long eventId;
    private Integer groupNumber;
    private String id;
    /**
     * Null until set, and the getter returns this list itself, so changes made by callers show up
     * in this item.
     */
    private ArrayList<DashboardItem> innerItems;
    /**
     * The only field with a default, so an item that is never given a type reports 0 instead of
     * null.
     */
    private Integer itemType = 0;
    private Session session;
    private Integer sortOrder;

    public DashboardItem() {
    }

    /**
     * Leaves appointment, session and innerItems null and itemType at 0, so those must be set
     * separately when needed.
     */
    public DashboardItem(Long eventId, String id, Integer sortOrder, Integer groupNumber, String contentJson) {
        this.eventId = eventId;
        this.id = id;
        this.sortOrder = sortOrder;
        this.groupNumber = groupNumber;
        this.contentJson = contentJson;
    }

    public Appointment getAppointment() {
        return this.appointment;
    }

    public String getContentJson() {
        return this.contentJson;
    }

    public Long getEventId() {
        return this.eventId;
    }

    public Integer getGroupNumber() {
        return this.groupNumber;
    }

    public String getId() {
        return this.id;
    }

    public ArrayList<DashboardItem> getInnerItems() {
        return this.innerItems;
    }

    public Integer getItemType() {
        return this.itemType;
    }

    public Session getSession() {
        return this.session;
    }

    public Integer getSortOrder() {
        return this.sortOrder;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setGroupNumber(Integer groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerItems(ArrayList<DashboardItem> innerItems) {
        this.innerItems = innerItems;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

}
