package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.FloorplanDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * Floor Plan entity for the Eventsential web services
 */
@Entity(nameInDb="FLOORPLAN")
public class Floorplan {

    /** ID */
	@Id
    private Long id;
    /** Event ID */
    private Long eventId;
    /** Indicates the values in this record are out of sync */
    private Boolean needToDownload;

    // Web Services Data Contract
    /** Area */
    private String area;
    /** Name */
    private String name;
    /** About Content */
    private String aboutContent;
    /** Type */
    private String type;
    /** URL */
    private String url;
    /** Path to local version of file  */
    private String filePath;
    /** Version */
    private String version;
    /** Active */
    private Boolean isActive;
    
	/** Map ID */
	private String mapId;
	/** Dynamic map provider */
	private String dynamicMapProvider;
	
	/** Constructor */
	public Floorplan() {
	}

	/** Constructor */
	public Floorplan(Long id) {
		this.id = id;
	}

	/** Constructor */
	public Floorplan(Long id, Long eventId, String area, String name, String aboutContent,
			String type, String url, String filePath, String version, Boolean isActive, Boolean needToDownload,
			String mapId, String dynamicMapProvider) {
		this.id = id;
		this.eventId = eventId;
		this.area = area;
		this.name = name;
		this.aboutContent = aboutContent;
		this.type = type;
		this.url = url;
		this.filePath = filePath;
		this.version = version;
		this.isActive = isActive;
		this.needToDownload = needToDownload;
		this.mapId = mapId;
		this.dynamicMapProvider = dynamicMapProvider;
	}

	/** Get Event ID */
	public Long getEventId() {
        return this.eventId;
    }

    /** Event (resolved via eventId) */
    @ToOne(joinProperty = "eventId")
    private Event event;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 811561662)
    private transient FloorplanDao myDao;

    /** Event ID the cached event was loaded for */
    @Generated(hash = 236723802)
    private transient Long event__resolvedKey;

    /** Attaches this entity to a DAO session (or detaches it when null). */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFloorplanDao() : null;
    }

	/** Get Event, loaded lazily */
	public Event getEvent() {
        // Don't break the "lazy" load part of OneToOne relation
		Long previous_eventId = eventId;
 		if (event__resolvedKey == null || !event__resolvedKey.equals(previous_eventId)) {
			__throwIfDetached();
			Event event = daoSession.getEventDao().load(previous_eventId);
            synchronized (this) {
                this.event = event;
                event__resolvedKey = previous_eventId;
            }
		}
		return event;
	}

	/** Set Event - First update Event Id to break "lazy" load link */
	public void setEvent(Event event) {
		synchronized (this) {
			this.event = event;
			eventId = (event == null) ? null : event.getId();
			event__resolvedKey = eventId;
		}
	}

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942333856)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Throws if the entity is not attached to a DAO session */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

	public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }
	
	public String getAboutContent() {
        return this.aboutContent;
    }
	
	public void setArea(String area) {
        this.area = area;
    }
	
	public String getArea() {
        return this.area;
    }

	public void setDynamicMapProvider(String dynamicMapProvider) {
        this.dynamicMapProvider = dynamicMapProvider;
    }
	public String getDynamicMapProvider() {
        return this.dynamicMapProvider;
    }
	
	/** Set Event ID */
	public void setEventId(Long eventId) {
        this.eventId = eventId;
    }
	
	/** Set filePath */
	public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
	
	/** Get filePath */
	public String getFilePath() {
        return this.filePath;
    }
	
	/** Get ID */
	public Long getId() {
        return this.id;
    }
	
	/** Set ID */
	public void setId(Long id) {
        this.id = id;
    }
	
	/** Set isActive */
	public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
	
	/** Get isActive */
	public Boolean getIsActive() {
        return this.isActive;
    }
	
	/** Set mapId */
	public void setMapId(String mapId) {
        this.mapId = mapId;
    }
	
	/** Get mapId */
	public String getMapId() {
        return this.mapId;
    }
	
	/** Set name */
	public void setName(String name) {
        this.name = name;
    }
	
	/** Get name */
	public String getName() {
        return this.name;
    }

	/** Set needToDownload */
	public void setNeedToDownload(Boolean needToDownload) {
        this.needToDownload = needToDownload;
    }
	
	/** Get needToDownload */
	public Boolean getNeedToDownload() {
        return this.needToDownload;
    }

	/** Set type */
	public void setType(String type) {
        this.type = type;
    }
	
	/** Get type */
	public String getType() {
        return this.type;
    }

	/** Set url */
	public void setUrl(String url) {
        this.url = url;
    }

	/** Get url */
	public String getUrl() {
        return this.url;
    }
	
	/** Set version */
	public void setVersion(String version) {
        this.version = version;
    }

	/** Get version */
	public String getVersion() {
        return this.version;
    }
	
}
