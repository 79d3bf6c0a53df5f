/*
 * Holds one booth placement for an exhibitor: its own id, the event and exhibitor ids it belongs
 * to, a map id and the booth text, as a plain bean with getters and setters.
 */
package com.telrerix.eventsential.greendao;

public class ExhibitorBooth {

    private Long id;
    private Long eventId;
    private Long exhibitorId;
    /**
     * mapId and booth are Strings while the ids are Long, so a map id is kept as text.
     */
    private String mapId;
    /**
     * Unlike Exhibitor, no numeric booth value is derived here.
     */
    private String booth;

    public ExhibitorBooth() {
    }

    public ExhibitorBooth(Long id) {
        this.id = id;
    }

    public ExhibitorBooth(Long id, Long eventId, Long exhibitorId, String mapId, String booth) {
        this.id = id;
        this.eventId = eventId;
        this.exhibitorId = exhibitorId;
        this.mapId = mapId;
        this.booth = booth;
    }

    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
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

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

}
