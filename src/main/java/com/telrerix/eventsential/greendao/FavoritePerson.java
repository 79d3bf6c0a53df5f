/*
 * Holds a favorite-person record keyed by an email hash, with active and modified flags and an
 * update time, as a plain bean with no logic.
 */
package com.telrerix.eventsential.greendao;

public class FavoritePerson {

    /**
     * Serves as the key: the single-argument constructor sets only this field.
     */
    private String emailHash;
    private Boolean isActive;
    /**
     * java.util.Date is mutable and is stored and returned as the same reference, so changing the
     * returned Date changes this object's value.
     */
    private java.util.Date updatedOn;
    private Boolean isModified;

    public FavoritePerson() {
    }

    public FavoritePerson(String emailHash) {
        this.emailHash = emailHash;
    }

    public FavoritePerson(String emailHash, Boolean isActive, java.util.Date updatedOn, Boolean isModified) {
        this.emailHash = emailHash;
        this.isActive = isActive;
        this.updatedOn = updatedOn;
        this.isModified = isModified;
    }

    public String getEmailHash() {
        return emailHash;
    }

    public void setEmailHash(String emailHash) {
        this.emailHash = emailHash;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsModified() {
        return isModified;
    }

    public void setIsModified(Boolean isModified) {
        this.isModified = isModified;
    }

    public java.util.Date getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(java.util.Date updatedOn) {
        this.updatedOn = updatedOn;
    }

}
