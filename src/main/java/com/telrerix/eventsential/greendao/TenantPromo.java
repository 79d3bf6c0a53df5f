/*
 * Value holder for the display content of a tenant promotion: an image URL, title, description,
 * button label and destination URL, keyed by id. It has no DAO session or relation logic. The
 * setters store values as given without checks, so empty or null strings pass through unchanged.
 */
package com.telrerix.eventsential.greendao;

public class TenantPromo {

    private Long id;
    private String imageUrl;
    private String title;
    private String description;
    private String buttonLabel;
    private String destinationUrl;

    public TenantPromo() {
    }

    public TenantPromo(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in field order. Callers passing the five strings by position must
     * keep imageUrl, title, description, buttonLabel and destinationUrl in that sequence, because
     * a swap still compiles.
     */
    public TenantPromo(Long id, String imageUrl, String title, String description, String buttonLabel, String destinationUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.buttonLabel = buttonLabel;
        this.destinationUrl = destinationUrl;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getDescription() {
        return description;
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinationUrl(String destinationUrl) {
        this.destinationUrl = destinationUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
