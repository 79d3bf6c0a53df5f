/*
 * Plain data holder for one item inside a dashboard widget, keyed by its own id and linked to the
 * widget by widgetId. It has no behavior beyond field access.
 */
package com.telrerix.eventsential.greendao;

public class DashboardWidgetItem {

    private Long id;
    private Long widgetId;
    private String itemType;
    private String extraData;
    private Integer sortOrder;
    /**
     * Boxed and with no default, so null means no count was set, which differs from a count of 0.
     */
    private Integer badgeCount;

    public DashboardWidgetItem() {
    }

    public DashboardWidgetItem(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the field order; sortOrder and badgeCount are both Integer, so
     * swapping them compiles but mixes up the values.
     */
    public DashboardWidgetItem(Long id, Long widgetId, String itemType, String extraData, Integer sortOrder, Integer badgeCount) {
        this.id = id;
        this.widgetId = widgetId;
        this.itemType = itemType;
        this.extraData = extraData;
        this.sortOrder = sortOrder;
        this.badgeCount = badgeCount;
    }

    public Integer getBadgeCount() {
        return this.badgeCount;
    }

    public String getExtraData() {
        return this.extraData;
    }

    public Long getId() {
        return this.id;
    }

    public String getItemType() {
        return this.itemType;
    }

    public Integer getSortOrder() {
        return this.sortOrder;
    }

    public Long getWidgetId() {
        return this.widgetId;
    }

    public void setBadgeCount(Integer badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setWidgetId(Long widgetId) {
        this.widgetId = widgetId;
    }

}
