/*
 * Holds one muted-user entry keyed by userId, with a name, an active flag, an update time and a
 * modified flag, all null until set.
 */
package com.telrerix.eventsential.greendao;

import java.util.Date;

public class MutedUser {

    private String userId;

    private String name;

    /**
     * Both flags are boxed and null until set. No setter here changes updatedOn or isModified as a
     * side effect, so each field is set on its own.
     */
    private Boolean isActive;

    private Date updatedOn;

    private Boolean isModified;


    public MutedUser() {
    }

    public MutedUser(String userId) {
        this.userId = userId;
    }

    /**
     * Stores updatedOn by reference, so later changes to that Date object show through
     * getUpdatedOn.
     */
    public MutedUser(String userId, String name, Boolean isActive, Date updatedOn,
            Boolean isModified) {
        this.userId = userId;
        this.name = name;
        this.isActive = isActive;
        this.updatedOn = updatedOn;
        this.isModified = isModified;
    }

    public Boolean getIsActive() {
        return this.isActive;
    }
    public Boolean getIsModified() {
        return this.isModified;
    }
    public String getName() {
        return this.name;
    }
    public Date getUpdatedOn() {
        return this.updatedOn;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
    public void setIsModified(Boolean isModified) {
        this.isModified = isModified;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
