package com.telrerix.eventsential.greendao;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Game Leaderboard Configuration entity for the Eventsential web services
 */
@Entity(nameInDb="GAME_LEADERBOARD_CONFIGURATION")
public class GameLeaderboardConfiguration {

	/** Event ID */
    @Id
    private Long eventId;

    // Points Allocations
    /** Include Timeline Like */
    private Boolean includeTimelineLike;
    /** Points per Timeline Like */
    private Integer pointsPerTimelineLike;
    /** Include Session Evaluation */
    private Boolean includeSessionEvaluation;
    /** Points per Session Evaluation */
    private Integer pointsPerSessionEvaluation;
    /** Include Business Card */
    private Boolean includeBusinessCard;
    /** Points per Business Card */
    private Integer pointsPerBusinessCard;
    /** Include Session Check-in */
    private Boolean includeSessionCheckin;
    /** Points per Session Check-in */
    private Integer pointsPerSessionCheckin;
    /** Include Exhibitor Scan */
    private Boolean includeExhibitorScan;
    /** Points per Exhibitor Scan */
    private Integer pointsPerExhibitorScan;
    /** Include Exhibitor Check-in */
    private Boolean includeExhibitorCheckin;
    /** Points per Exhibitor Check-in */
    private Integer pointsPerExhibitorCheckin;

    /** End Date */
    private Date endDate;
    /** Sponsor Title */
    private String sponsorTitle;
    /** Sponsor Image URL */
    private String sponsorImageUrl;
    /** Rules Title */
    private String rulesTitle;
    /** Rules Text */
    private String rulesText;
    /** Prizes Title */
    private String prizesTitle;
    /** Prizes Text */
    private String prizesText;
    
	/** Constructor */
	public GameLeaderboardConfiguration() {
	}

	/** Constructor */
	public GameLeaderboardConfiguration(Long eventId) {
		// Only the key is set here. Every other field stays null until a setter runs, so each
		// getter below may return null for an entity built this way.
		this.eventId = eventId;
	}

    /** Constructor */
    public GameLeaderboardConfiguration(Long eventId, Boolean includeTimelineLike, Integer pointsPerTimelineLike, Boolean includeSessionEvaluation,
    		Integer pointsPerSessionEvaluation, Boolean includeBusinessCard, Integer pointsPerBusinessCard, Boolean includeSessionCheckin,
    		Integer pointsPerSessionCheckin, Boolean includeExhibitorScan, Integer pointsPerExhibitorScan, Boolean includeExhibitorCheckin,
    		Integer pointsPerExhibitorCheckin, Date endDate, String sponsorTitle, String sponsorImageUrl,
    		String rulesTitle, String rulesText, String prizesTitle, String prizesText) {
        // Arguments are positional, and many neighbours share a type: a Boolean then an Integer
        // six times over, then six Strings. Swapping two of them still compiles and stores a value
        // under the wrong activity or label.
        this.eventId = eventId;
        this.includeTimelineLike = includeTimelineLike;
        this.pointsPerTimelineLike = pointsPerTimelineLike;
        this.includeSessionEvaluation = includeSessionEvaluation;
        this.pointsPerSessionEvaluation = pointsPerSessionEvaluation;
        this.includeBusinessCard = includeBusinessCard;
        this.pointsPerBusinessCard = pointsPerBusinessCard;
        this.includeSessionCheckin = includeSessionCheckin;
        this.pointsPerSessionCheckin = pointsPerSessionCheckin;
        this.includeExhibitorScan = includeExhibitorScan;
        this.pointsPerExhibitorScan = pointsPerExhibitorScan;
        this.includeExhibitorCheckin = includeExhibitorCheckin;
        this.pointsPerExhibitorCheckin = pointsPerExhibitorCheckin;
        this.endDate = endDate;
        this.sponsorTitle = sponsorTitle;
        this.sponsorImageUrl = sponsorImageUrl;
        this.rulesTitle = rulesTitle;
        this.rulesText = rulesText;
        this.prizesTitle = prizesTitle;
        this.prizesText = prizesText;
    }

    /** Get End Date */
    public Date getEndDate() {
        // Returns the stored Date instance itself, not a copy. A caller that mutates it changes
        // this entity's end date as well.
        return this.endDate;
    }

    /** Get Event ID */
	public Long getEventId() {
        // The event ID is the primary key, so the table holds at most one configuration per event.
        // Two instances with the same event ID refer to the same row.
        return this.eventId;
    }

    /** Get Include Business Card */
	public Boolean getIncludeBusinessCard() {
        // The include flags are boxed and may be null. Unboxing a null one, as in "if
        // (config.getIncludeBusinessCard())", throws a NullPointerException, so callers must
        // handle null explicitly.
        return this.includeBusinessCard;
    }

	/** Get Include Exhibitor Check-in */
	public Boolean getIncludeExhibitorCheckin() {
        return this.includeExhibitorCheckin;
    }

    /** Get Include Exhibitor Scan */
	public Boolean getIncludeExhibitorScan() {
        return this.includeExhibitorScan;
    }
	
    /** Get Include Session Check-in */
	public Boolean getIncludeSessionCheckin() {
        return this.includeSessionCheckin;
    }
	
    /** Get Include Session Evaluation */
	public Boolean getIncludeSessionEvaluation() {
        return this.includeSessionEvaluation;
    }
	
    /** Get Include Timeline Like */
	public Boolean getIncludeTimelineLike() {
        return this.includeTimelineLike;
    }
	
    /** Get Points per Business Card */
	public Integer getPointsPerBusinessCard() {
        // Points values are boxed too, so "int p = getPointsPerBusinessCard()" throws when the
        // value is null. Nothing here ties a points value to its include flag, so points can be
        // present while the flag is false or null.
        return this.pointsPerBusinessCard;
    }

    /** Get Points per Exhibitor Check-in */
	public Integer getPointsPerExhibitorCheckin() {
        return this.pointsPerExhibitorCheckin;
    }
	
    /** Get Points per Exhibitor Scan */
	public Integer getPointsPerExhibitorScan() {
        return this.pointsPerExhibitorScan;
    }

    /** Get Points per Session Check-in */
	public Integer getPointsPerSessionCheckin() {
        return this.pointsPerSessionCheckin;
    }

    /** Get Points per Session Evaluation */
	public Integer getPointsPerSessionEvaluation() {
        return this.pointsPerSessionEvaluation;
    }
	
    /** Get Points per Timeline Like */
	public Integer getPointsPerTimelineLike() {
        return this.pointsPerTimelineLike;
    }

    /** Get Prizes Text */
    public String getPrizesText() {
        return this.prizesText;
    }

    /** Get Prizes Title */
    public String getPrizesTitle() {
        return this.prizesTitle;
    }

    /** Get Rules Text */
    public String getRulesText() {
        return this.rulesText;
    }

    /** Get Rules Title */
    public String getRulesTitle() {
        return this.rulesTitle;
    }

    /** Get Sponsor Image URL */
    public String getSponsorImageUrl() {
        return this.sponsorImageUrl;
    }

    /** Get Sponsor Title */
    public String getSponsorTitle() {
        return this.sponsorTitle;
    }

    /** Set End Date */
    public void setEndDate(Date endDate) {
        // Keeps the caller's Date reference rather than a copy. Later changes to that object show
        // up in this entity.
        this.endDate = endDate;
    }

	/** Set Event ID */
	public void setEventId(Long eventId) {
        // This is the key, so changing it changes which row the entity maps to. It does not rename
        // a row already stored under the old event ID.
        this.eventId = eventId;
    }

	/** Set Include Business Card */
	public void setIncludeBusinessCard(Boolean includeBusinessCard) {
		this.includeBusinessCard = includeBusinessCard;
    }

	/** Set Include Exhibitor Check-in */
	public void setIncludeExhibitorCheckin(Boolean includeExhibitorCheckin) {
		this.includeExhibitorCheckin = includeExhibitorCheckin;
    }

	/** Set Include Exhibitor Scan */
	public void setIncludeExhibitorScan(Boolean includeExhibitorScan) {
		this.includeExhibitorScan = includeExhibitorScan;
    }

	/** Set Include Session Check-in */
	public void setIncludeSessionCheckin(Boolean includeSessionCheckin) {
		this.includeSessionCheckin = includeSessionCheckin;
    }

	/** Set Include Session Evaluation */
	public void setIncludeSessionEvaluation(Boolean includeSessionEvaluation) {
		this.includeSessionEvaluation = includeSessionEvaluation;
    }

	/** Set Include Timeline Like */
	public void setIncludeTimelineLike(Boolean includeTimelineLike) {
		this.includeTimelineLike = includeTimelineLike;
    }

	/** Set Points per Business Card */
	public void setPointsPerBusinessCard(Integer pointsPerBusinessCard) {
		this.pointsPerBusinessCard = pointsPerBusinessCard;
    }

	/** Set Points per Exhibitor Check-in */
	public void setPointsPerExhibitorCheckin(Integer pointsPerExhibitorCheckin) {
		this.pointsPerExhibitorCheckin = pointsPerExhibitorCheckin;
    }

	/** Set Points per Exhibitor Scan */
	public void setPointsPerExhibitorScan(Integer pointsPerExhibitorScan) {
		this.pointsPerExhibitorScan = pointsPerExhibitorScan;
    }

	/** Set Points per Session Check-in */
	public void setPointsPerSessionCheckin(Integer pointsPerSessionCheckin) {
		this.pointsPerSessionCheckin = pointsPerSessionCheckin;
    }

	/** Set Points per Session Evaluation */
	public void setPointsPerSessionEvaluation(Integer pointsPerSessionEvaluation) {
		this.pointsPerSessionEvaluation = pointsPerSessionEvaluation;
    }

	/** Set Points per Timeline Like */
	public void setPointsPerTimelineLike(Integer pointsPerTimelineLike) {
		this.pointsPerTimelineLike = pointsPerTimelineLike;
    }

    /** Set Prizes Text */
    public void setPrizesText(String prizesText) {
        this.prizesText = prizesText;
    }

    /** Set Prizes Title */
    public void setPrizesTitle(String prizesTitle) {
        this.prizesTitle = prizesTitle;
    }

    /** Set Rules Text */
    public void setRulesText(String rulesText) {
        this.rulesText = rulesText;
    }

    /** Set Rules Title */
    public void setRulesTitle(String rulesTitle) {
        this.rulesTitle = rulesTitle;
    }

    /** Set Sponsor Image URL */
    public void setSponsorImageUrl(String sponsorImageUrl) {
        this.sponsorImageUrl = sponsorImageUrl;
    }

    /** Set Sponsor Title */
    public void setSponsorTitle(String sponsorTitle) {
        this.sponsorTitle = sponsorTitle;
    }

}
