/*
 * Plain holder for one link row joining a custom list item id to a tag id, with nullable boxed
 * fields and no DAO logic.
 */
package com.telrerix.eventsential.greendao;

public class CustomListItemTag {

    private Long id;
    /**
     * Matches the id of the CustomListItem that owns this row.
     */
    private Long customListItemId;
    private Long tagId;

    public CustomListItemTag() {
    }

    public CustomListItemTag(Long id) {
        this.id = id;
    }

    public CustomListItemTag(Long id, Long customListItemId, Long tagId) {
        this.id = id;
        this.customListItemId = customListItemId;
        this.tagId = tagId;
    }

    public Long getCustomListItemId() {
        return this.customListItemId;
    }

    public Long getId() {
        return this.id;
    }

    public Long getTagId() {
        return this.tagId;
    }

    public void setCustomListItemId(Long customListItemId) {
        this.customListItemId = customListItemId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

}
