/*
 * Holds the settings for one custom list. These include its name, the event and tenant it belongs
 * to, header text and image, which fields it includes, displays and sorts by, labels for two
 * custom values, related item types, time and grouping options, and a sort position. It is a plain
 * holder keyed by a String id, with no DaoSession or relation loading, so every getter and setter
 * only reads or writes its own field. Each field has exactly one getter and one setter.
 */
package com.telrerix.eventsential.greendao;

public class CustomListDefinition {

    private String id;

    private String name;

    private Long eventId;

    private Long tenantId;

    private String headerImageUrl;

    private String headerText;

    /**
     * includedFields, listDisplayFields and sortByFields each hold a whole field list as one
     * String; this class neither parses nor checks them, so their format is left to whoever reads
     * them.
     */
    private String includedFields;

    private String dateStyle;

    private String listDisplayFields;

    private String sortByFields;

    /**
     * Labels for the two custom values; null when a list does not set them.
     */
    private String custom1Label;

    private String custom2Label;
    
    /**
     * A single String, stored without parsing, like the field lists above.
     */
    private String relatedItemTypes;
    
    /**
     * The Boolean options here are wrappers that may be null when unset; unboxing a null one into
     * a boolean throws NullPointerException, so readers need a default.
     */
    private Boolean isSelectable;
    
    /**
     * Integer wrapper that may be null; code that sorts definitions by it must handle a missing
     * value.
     */
    private Integer sortOrder;
    
    private String resourceRequirementId;
    
    private String resourceAccessInstructions;
    
    private Boolean hideTimeComponents;
    
    /**
     * Stored as a plain String; nothing here checks that it names a real time zone.
     */
    private String defaultTimeZone;
    
    private Boolean isGrouped;
    
    private Boolean hideDetails;

    public CustomListDefinition() {
    }

    /**
     * Sets only the id and leaves every other field null, including all the Boolean options.
     */
    public CustomListDefinition(String id) {
        this.id = id;
    }

    /**
     * Assigns all 21 fields by position. Long runs of String parameters, and eventId next to
     * tenantId, mean that swapping two arguments compiles and silently stores values in the wrong
     * fields.
     */
    public CustomListDefinition(String id, String name, Long eventId, Long tenantId,
    		String headerImageUrl, String headerText, String includedFields, String dateStyle,
    		String listDisplayFields, String sortByFields, String custom1Label, String custom2Label,
    		String relatedItemTypes, Boolean isSelectable, Integer sortOrder,
    		String resourceRequirementId, String resourceAccessInstructions, Boolean hideTimeComponents,
    		String defaultTimeZone, Boolean isGrouped, Boolean hideDetails) {
        this.id = id;
        this.name = name;
        this.eventId = eventId;
        this.tenantId = tenantId;
        this.headerImageUrl = headerImageUrl;
        this.headerText = headerText;
        this.includedFields = includedFields;
        this.dateStyle = dateStyle;
        this.listDisplayFields = listDisplayFields;
        this.sortByFields = sortByFields;
        this.custom1Label = custom1Label;
        this.custom2Label = custom2Label;
        this.relatedItemTypes = relatedItemTypes;
        this.isSelectable = isSelectable;
        this.sortOrder = sortOrder;
        this.resourceRequirementId = resourceRequirementId;
        this.resourceAccessInstructions = resourceAccessInstructions;
        this.hideTimeComponents = hideTimeComponents;
        this.defaultTimeZone = defaultTimeZone;
        this.isGrouped = isGrouped;
        this.hideDetails = hideDetails;
    }

    public String getCustom1Label() {
        return custom1Label;
    }

    public String getCustom2Label() {
        return custom2Label;
    }

    public String getId() {
        return id;
    }

    public String getListDisplayFields() {
        return listDisplayFields;
    }

    public String getName() {
        return name;
    }

    public String getDateStyle() {
        return dateStyle;
    }

    public String getSortByFields() {
        return sortByFields;
    }

    public Long getEventId() {
        return eventId;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getIncludedFields() {
        return includedFields;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public String getRelatedItemTypes() {
        return relatedItemTypes;
    }

    public Boolean getIsSelectable() {
        return isSelectable;
    }

    /**
     * Returns null when no sort position was set, not zero.
     */
    public Integer getSortOrder() {
		return sortOrder;
	}

	public String getResourceRequirementId() {
		return resourceRequirementId;
	}
	
	public String getResourceAccessInstructions() {
		return resourceAccessInstructions;
	}
	
	public Boolean getHideTimeComponents() {
		return hideTimeComponents;
	}
	
	/**
	 * Returns the stored text unchanged; any conversion to a time zone happens elsewhere.
	 */
	public String getDefaultTimeZone() {
		return defaultTimeZone;
	}

	public Boolean getIsGrouped() {
		return isGrouped;
	}
	
	public Boolean getHideDetails() {
		return hideDetails;
	}
	public void setCustom1Label(String custom1Label) {
        this.custom1Label = custom1Label;
    }

    public void setCustom2Label(String custom2Label) {
        this.custom2Label = custom2Label;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Accepts null, which clears the option back to unset.
     */
    public void setIsGrouped( Boolean isGrouped){
    	this.isGrouped = isGrouped;
    }

    public void setListDisplayFields(String listDisplayFields) {
        this.listDisplayFields = listDisplayFields;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDateStyle(String dateStyle) {
        this.dateStyle = dateStyle;
    }

    public void setSortByFields(String sortByFields) {
        this.sortByFields = sortByFields;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Replaces the whole field-list String; nothing here merges it with the earlier value.
     */
    public void setIncludedFields(String includedFields) {
        this.includedFields = includedFields;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setRelatedItemTypes(String relatedItemTypes) {
        this.relatedItemTypes = relatedItemTypes;
    }

    public void setIsSelectable(Boolean isSelectable) {
        this.isSelectable = isSelectable;
    }

    /**
     * A null value clears the sort position, and getSortOrder then returns null.
     */
    public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setResourceRequirementId(String resourceRequirementId) {
		this.resourceRequirementId = resourceRequirementId;
	}

	public void setResourceAccessInstructions(String resourceAccessInstructions) {
		this.resourceAccessInstructions = resourceAccessInstructions;
	}
	
	public void setHideTimeComponents(Boolean hideTimeComponents) {
		this.hideTimeComponents = hideTimeComponents;
	}

	/**
	 * Stores the text as given, with no validation.
	 */
	public void setDefaultTimeZone(String defaultTimeZone) {
		this.defaultTimeZone = defaultTimeZone;
	}

	public void setHideDetails(Boolean hideDetails) {
		this.hideDetails = hideDetails;
	}
}
