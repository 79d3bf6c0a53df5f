package com.telrerix.eventsential.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Game Leaderboard Ranking entity for the Eventsential web services
 */
@Entity(nameInDb="GAME_LEADERBOARD_RANKING")
public class GameLeaderboardRanking {

	/** ID */
    @Id
    private Long id;
    /** Event ID */
    private Long eventId;
    /** Tenant ID */
    private Long tenantId;
    /** Score */
    private Integer score;
    /** Rank */
    private Integer rank;

    // Web Service Data Contract
    /** User ID */
    private String userId;
    /** Given Name */
    private String givenName;
    /** Family Name */
    private String familyName;         
    /** Title */
    private String title;              
    /** Organization */
    private String organization;       
    /** Picture Url */
    private String pictureUrl;         
    /** Hashed Email Address */
    private String emailHash;
    /** User Messaging Option */
    private Boolean messagingOption;

	/** Constructor */
	public GameLeaderboardRanking() {
	}

	/** Constructor */
	public GameLeaderboardRanking(Long id) {
		// Only the key is set here. All other fields, including score and rank, stay null until
		// set.
		this.id = id;
	}

    /** Constructor */
    public GameLeaderboardRanking(Long id, Long eventId, Long tenantId, Integer score, Integer rank, String userId, 
    		String givenName, String familyName, String title, String organization, 
    		String pictureUrl, String emailHash, Boolean messagingOption) {
    	// The key is a separate ID rather than the event ID, so one event can have many ranking
    	// rows. Event ID and tenant ID are plain columns, and nothing here enforces their
    	// uniqueness.
    	this.id = id;
        this.eventId = eventId;
        this.tenantId = tenantId;
        this.score = score;
        this.rank = rank;
        this.userId = userId;
        this.givenName = givenName;
        this.familyName = familyName;
        this.title = title;
        this.organization = organization;
        this.pictureUrl = pictureUrl;
        this.emailHash = emailHash;
        this.messagingOption = messagingOption;
    }

	/** Get Hashed Email Address */
	public String getEmailHash() {
        return this.emailHash;
    }

    /** Get Event ID */
	public Long getEventId() {
        return this.eventId;
    }
	
	/** Get Family Name */
	public String getFamilyName() {
        return this.familyName;
    }
	
	/** Get Given Name */
	public String getGivenName() {
        return this.givenName;
    }

	/** Get ID */
	public Long getId() {
        return this.id;
    }
	
	/** Get User Messaging Option */
	public Boolean getMessagingOption() {
        return this.messagingOption;
    }

	/** Get Organization */
	public String getOrganization() {
        return this.organization;
    }
	
    /** Get Picture Url */
	public String getPictureUrl() {
        return this.pictureUrl;
    }
	
    /** Get Rank */
	public Integer getRank() {
        // Rank is stored independently of score. Nothing here keeps it consistent with the score
        // or unique within an event, and a null rank throws if unboxed to int.
        return this.rank;
    }
	
	/** Get Score */
	public Integer getScore() {
        return this.score;
    }
	
    /** Get Tenant ID */
	public Long getTenantId() {
        return this.tenantId;
    }

	/** Get Title */
	public String getTitle() {
        return this.title;
    }

	/** Get User ID */
	public String getUserId() {
        return this.userId;
    }
	
	/** Set Hashed Email Address */
	public void setEmailHash(String emailHash) {
        // The value is stored exactly as passed, since this class does no hashing of its own.
        this.emailHash = emailHash;
    }
	
	/** Set Event ID */
	public void setEventId(Long eventId) {
        this.eventId = eventId;
    }
	
	/** Set Family Name */
	public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
	
	/** Set Given Name */
	public void setGivenName(String givenName) {
        this.givenName = givenName;
    }
	
	/** Set ID */
	public void setId(Long id) {
        // The key may be null on a new entity. Nothing in this class assigns or checks it.
        this.id = id;
    }

	/** Set User Messaging Option */
	public void setMessagingOption(Boolean messagingOption) {
        this.messagingOption = messagingOption;
    }
	
	/** Set Organization */
	public void setOrganization(String organization) {
        this.organization = organization;
    }

    /** Set Picture Url */
	public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
    
    /** Set Rank */
	public void setRank(Integer rank) {
        this.rank = rank;
    }
    
    /** Set Score */
	public void setScore(Integer score) {
        this.score = score;
    }
    
    /** Set Tenant ID */
	public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
    
    /** Set Title */
	public void setTitle(String title) {
        this.title = title;
    }
    
    /** Set User ID */
	public void setUserId(String userId) {
        this.userId = userId;
    }
    
}
