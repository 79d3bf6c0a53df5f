/*
 * Holds one selected-tenant entry keyed by tenantId, with an active flag, an update time, a
 * modified flag and a flag for whether the widget onboarding was shown.
 */
package com.telrerix.eventsential.greendao;

import java.util.Date;

public class SelectedTenant {

    private Long tenantId;

    private Boolean isActive;

    private Date updatedOn;

    private Boolean isModified;

    /**
     * This is boxed, so until it is set it reads as null, which is neither true nor false.
     * Unboxing it throws NullPointerException.
     */
    private Boolean hasShownWidgetOnboarding;

    public SelectedTenant() {
    }

    public SelectedTenant(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Stores updatedOn by reference, so later changes to that Date object show through
     * getUpdatedOn.
     */
    public SelectedTenant(Long tenantId, Boolean isActive, Date updatedOn,
            Boolean isModified, Boolean hasShownWidgetOnboarding) {
        this.tenantId = tenantId;
        this.isActive = isActive;
        this.updatedOn = updatedOn;
        this.isModified = isModified;
        this.hasShownWidgetOnboarding = hasShownWidgetOnboarding;
    }

    public Boolean getHasShownWidgetOnboarding() {
        return this.hasShownWidgetOnboarding;
    }
    public Boolean getIsActive() {
        return this.isActive;
    }
    public Boolean getIsModified() {
        return this.isModified;
    }
    public Long getTenantId() {
        return this.tenantId;
    }
    public Date getUpdatedOn() {
        return this.updatedOn;
    }
    public void setHasShownWidgetOnboarding(Boolean hasShownWidgetOnboarding) {
        this.hasShownWidgetOnboarding = hasShownWidgetOnboarding;
    }
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
    public void setIsModified(Boolean isModified) {
        this.isModified = isModified;
    }
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
    /**
     * Changing updatedOn does not touch isModified or isActive; each field is set only by its own
     * setter.
     */
    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

}
