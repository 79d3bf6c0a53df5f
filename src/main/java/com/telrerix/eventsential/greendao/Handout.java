package com.telrerix.eventsential.greendao;

import com.telrerix.eventsential.greendao.dao.DaoSession;
import com.telrerix.eventsential.greendao.dao.HandoutDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * Handout entity for the Eventsential web services
 */
@Entity(nameInDb="HANDOUT")
public class Handout {

	@Override
	public String toString(){
		return name;
	}
	
    /** ID */
	@Id
	private Long id;
    /** Event ID */
    private Long eventId;
    /** Session ID */
    private Long sessionId;
    /** Name */
    private String name;
    /** About Content */
    private String aboutContent;
    /** File URL */
    private String fileUrl;
    /** Version */
    private String version;
    /** Active */
    private Boolean isActive;
    /** Is Gateway */
    private Boolean isGateway;
    /** Sort Order */
    private Integer sortOrder;

	/** Constructor */
	public Handout() {
	}

	/** Constructor */
	public Handout(Long id) {
		this.id = id;
	}

	/** Constructor */
	public Handout(Long id,
			Long eventId,
			Long sessionId,
			String name, String aboutContent,
			String fileUrl,
			String version,
			Boolean isActive,
			Boolean isGateway,
			Integer sortOrder) {
		this.id = id;
		this.eventId = eventId;
		this.sessionId = sessionId;
		this.name = name;
		this.aboutContent = aboutContent;
		this.fileUrl = fileUrl;
		this.version = version;
		this.isActive = isActive;
		this.isGateway = isGateway;
		this.sortOrder = sortOrder;
	}

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 792792375)
    private transient HandoutDao myDao;

    /** Event ID the cached event was loaded for */
    @Generated(hash = 1553056556)
    private transient Long event__resolvedKey;

    /** Attaches this entity to a DAO session (or detaches it when null). */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHandoutDao() : null;
    }

	/** Get Event ID */
	public Long getEventId() {
        return this.eventId;
    }

    /** Event (resolved via eventId) */
    @ToOne(joinProperty = "eventId")
    private Event event;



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
	
	/** Set Event ID */
	public void setEventId(Long eventId) {
        this.eventId = eventId;
    }
	
	/** Set fileUrl */
	public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
	
	/** Get fileUrl */
	public String getFileUrl() {
        return this.fileUrl;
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
	
	/** Set isGateway */
	public void setIsGateway(Boolean isGateway) {
        this.isGateway = isGateway;
    }
	
	/** Get isGateway */
	public Boolean getIsGateway() {
        return this.isGateway;
    }

	/** Set name */
	public void setName(String name) {
        this.name = name;
    }
	
	/** Get name */
	public String getName() {
        return this.name;
    }
	
	/** Set sessionId */
	public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }
	
	/** Get sessionId */
	public Long getSessionId() {
        return this.sessionId;
    }

	/** Set Sort Order */
	public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

	/** Get Sort Order */
	public Integer getSortOrder() {
        return this.sortOrder;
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
