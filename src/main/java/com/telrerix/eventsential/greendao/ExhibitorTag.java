/*
 * Links one exhibitor to one tag by id, with its own id as a third field; no related objects are
 * loaded, only the raw Long keys are stored.
 */
package com.telrerix.eventsential.greendao;

public class ExhibitorTag {

    private Long id;
    private Long exhibitorId;
    private Long tagId;

    public ExhibitorTag() {
    }

    public ExhibitorTag(Long id) {
        this.id = id;
    }

    /**
     * Stores the three keys positionally: own id, exhibitor id, tag id.
     */
    public ExhibitorTag(Long id, Long exhibitorId, Long tagId) {
        this.id = id;
        this.exhibitorId = exhibitorId;
        this.tagId = tagId;
    }

    public Long getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(Long exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

}
