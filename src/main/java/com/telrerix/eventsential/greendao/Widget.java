/*
 * Holds one widget record with a Long key, a String type and a Long tenant id, all nullable and
 * passed through the setters and getters unchanged.
 */
package com.telrerix.eventsential.greendao;

public class Widget {

    private Long id;
    /**
     * A free String; no set of allowed widget types is enforced here.
     */
    private String widgetType;
    private Long tenantId;

    public Widget() {
    }

    public Widget(Long id) {
        this.id = id;
    }

    public Widget(Long id, String widgetType, Long tenantId) {
        this.id = id;
        this.widgetType = widgetType;
        this.tenantId = tenantId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

}
