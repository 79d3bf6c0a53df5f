/*
 * Holds one navigation menu item of an event (title, icon, target, ordering, grouping flags and
 * access strings) as nullable fields with plain getters and setters.
 */
package com.telrerix.eventsential.greendao;

public class NavMenuItem {

    /**
     * This is the key. It is null after the no-arg constructor.
     */
    private Long id;

    private Long eventId;

    private String title;

    private String icon;

    /**
     * href and eventItemId are independent. Nothing here requires one or the other, so either,
     * both or neither may be set.
     */
    private String href;

    private Long eventItemId;

    /**
     * The boxed flags isGroup, isEntry and isGateway read as null when unset, and unboxing them
     * throws NullPointerException.
     */
    private Boolean isGroup;

    /**
     * sortOrder is an Integer that may be null. Comparator.comparing(NavMenuItem::getSortOrder)
     * throws NullPointerException when it reaches such an item, while wrapping the key comparator
     * in Comparator.nullsLast puts those items last. For example, orders 2, null, 1 become 1, 2,
     * null.
     */
    private Integer sortOrder;

    private Boolean isEntry;

    /**
     * visibility and accessRequirements are free strings, and no set of values is checked here.
     */
    private String visibility;

    private String accessRequirements;

    /**
     * listDefinitionId is a String, unlike the Long eventItemId.
     */
    private String listDefinitionId;

    private Boolean isGateway;

    public NavMenuItem() {
    }

    public NavMenuItem(Long id) {
        this.id = id;
    }

    /**
     * Thirteen parameters are assigned in order without checks. id and eventId are adjacent Longs,
     * and several Strings follow each other, so swapped arguments compile and land in the wrong
     * fields.
     */
    public NavMenuItem(Long id, Long eventId, String title, String icon,
                       String href, Long eventItemId, Boolean isGroup,
                       Integer sortOrder, Boolean isEntry, String visibility,
                       String accessRequirements, String listDefinitionId,
                       Boolean isGateway) {
        this.id = id;
        this.eventId = eventId;
        this.title = title;
        this.icon = icon;
        this.href = href;
        this.eventItemId = eventItemId;
        this.isGroup = isGroup;
        this.sortOrder = sortOrder;
        this.isEntry = isEntry;
        this.visibility = visibility;
        this.accessRequirements = accessRequirements;
        this.listDefinitionId = listDefinitionId;
        this.isGateway = isGateway;
    }

    public String getAccessRequirements() {
        return this.accessRequirements;
    }
    public Long getEventId() {
        return this.eventId;
    }
    public Long getEventItemId() {
        return this.eventItemId;
    }
    public String getHref() {
        return this.href;
    }
    public String getIcon() {
        return this.icon;
    }
    public Long getId() {
        return this.id;
    }
    public Boolean getIsEntry() {
        return this.isEntry;
    }
    public Boolean getIsGateway() {
        return this.isGateway;
    }
    public Boolean getIsGroup() {
        return this.isGroup;
    }
    public String getListDefinitionId() {
        return this.listDefinitionId;
    }
    public Integer getSortOrder() {
        return this.sortOrder;
    }
    public String getTitle() {
        return this.title;
    }
    public String getVisibility() {
        return this.visibility;
    }
    public void setAccessRequirements(String accessRequirements) {
        this.accessRequirements = accessRequirements;
    }
    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }
    public void setEventItemId(Long eventItemId) {
        this.eventItemId = eventItemId;
    }
    public void setHref(String href) {
        this.href = href;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setIsEntry(Boolean isEntry) {
        this.isEntry = isEntry;
    }
    public void setIsGateway(Boolean isGateway) {
        this.isGateway = isGateway;
    }
    public void setIsGroup(Boolean isGroup) {
        this.isGroup = isGroup;
    }
    public void setListDefinitionId(String listDefinitionId) {
        this.listDefinitionId = listDefinitionId;
    }
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
