package com.telrerix.eventsential.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Game Leaderboard User Scores entity for the Eventsential web services
 */
@Entity(nameInDb="GAME_LEADERBOARD_USER_SCORES")
public class GameLeaderboardUserScores {

	/** Event ID */
    @Id
    private Long eventId;

    // Counts and Scores per Activity
    /** Timeline Like Count */
    private Integer timelineLikeCount;
    /** Timeline Like Score */
    private Integer timelineLikeScore;
    /** Session Evaluation Count */
    private Integer sessionEvaluationCount;
    /** Session Evaluation Score */
    private Integer sessionEvaluationScore;
    /** Business Card Count */
    private Integer businessCardCount;
    /** Business Card Score */
    private Integer businessCardScore;
    /** Session Check-in Count */
    private Integer sessionCheckinCount;
    /** Session Check-in Score */
    private Integer sessionCheckinScore;
    /** Exhibitor Check-in Count */
    private Integer exhibitorCheckinCount;
    /** Exhibitor Check-in Score */
    private Integer exhibitorCheckinScore;
    /** Exhibitor Scan Count */
    private Integer exhibitorScanCount;
    /** Exhibitor Scan Score */
    private Integer exhibitorScanScore;
    
    // Overall Results
    /** Total Score */
    private Integer totalScore;
    /** Rank */
    private Integer rank;
    /** Active */
    private Boolean isActive;

	/** Constructor */
	public GameLeaderboardUserScores() {
	}

	/** Constructor */
	public GameLeaderboardUserScores(Long eventId) {
		// Only the key is set here. Every count, score, rank and flag stays null until set, so any
		// getter can return null.
		this.eventId = eventId;
	}

    /** Constructor */
    public GameLeaderboardUserScores(Long eventId, Integer timelineLikeCount, Integer timelineLikeScore, Integer sessionEvaluationCount,
    		Integer sessionEvaluationScore, Integer businessCardCount, Integer businessCardScore, Integer sessionCheckinCount,
    		Integer sessionCheckinScore, Integer exhibitorCheckinCount, Integer exhibitorCheckinScore, Integer exhibitorScanCount,
    		Integer exhibitorScanScore, Integer totalScore, Integer rank, Boolean isActive) {
        // Sixteen positional arguments, fourteen of them Integer, with counts and scores
        // alternating per activity and then total score and rank. Swapping any two still compiles,
        // for example storing a count as a score.
        this.eventId = eventId;
        this.timelineLikeCount = timelineLikeCount;
        this.timelineLikeScore = timelineLikeScore;
        this.sessionEvaluationCount = sessionEvaluationCount;
        this.sessionEvaluationScore = sessionEvaluationScore;
        this.businessCardCount = businessCardCount;
        this.businessCardScore = businessCardScore;
        this.sessionCheckinCount = sessionCheckinCount;
        this.sessionCheckinScore = sessionCheckinScore;
        this.exhibitorCheckinCount = exhibitorCheckinCount;
        this.exhibitorCheckinScore = exhibitorCheckinScore;
        this.exhibitorScanCount = exhibitorScanCount;
        this.exhibitorScanScore = exhibitorScanScore;
        this.totalScore = totalScore;
        this.rank = rank;
        this.isActive = isActive;
    }

    /** Get Business Card Count */
    public Integer getBusinessCardCount() {
        return this.businessCardCount;
    }
	
	/** Get Business Card Score */
    public Integer getBusinessCardScore() {
        return this.businessCardScore;
    }
    
    /** Get Event ID */
	public Long getEventId() {
        // The event ID is the primary key and there is no user field. At most one row of counts
        // and scores is kept per event.
        return this.eventId;
    }

    /** Get Exhibitor Check-in Count */
    public Integer getExhibitorCheckinCount() {
        return this.exhibitorCheckinCount;
    }

    /** Get Exhibitor Check-in Score */
    public Integer getExhibitorCheckinScore() {
        return this.exhibitorCheckinScore;
    }

    /** Get Exhibitor Scan Count */
    public Integer getExhibitorScanCount() {
        return this.exhibitorScanCount;
    }

    /** Get Exhibitor Scan Score */
    public Integer getExhibitorScanScore() {
        return this.exhibitorScanScore;
    }
    
    /** Get isActive */
	public Boolean getIsActive() {
        // A null value is neither true nor false. "Boolean.TRUE.equals(getIsActive())" treats null
        // as inactive, while unboxing it throws.
        return this.isActive;
    }
    
	/** Get Rank */
	public Integer getRank() {
        // Rank is stored, not derived from the total score. It is boxed, so a null rank throws
        // when unboxed to int.
        return this.rank;
    }
	
    /** Get Session Check-in Count */
    public Integer getSessionCheckinCount() {
        return this.sessionCheckinCount;
    }
	
	/** Get Session Check-in Score */
    public Integer getSessionCheckinScore() {
        return this.sessionCheckinScore;
    }

	/** Get Session Evaluation Count */
    public Integer getSessionEvaluationCount() {
        return this.sessionEvaluationCount;
    }
	
	/** Get Session Evaluation Score */
    public Integer getSessionEvaluationScore() {
        return this.sessionEvaluationScore;
    }
    
	/** Get Timeline Like Count */
	public Integer getTimelineLikeCount() {
        return this.timelineLikeCount;
    }
	
	/** Get Timeline Like Score */
	public Integer getTimelineLikeScore() {
        return this.timelineLikeScore;
    }

    /** Get Total Score */
	public Integer getTotalScore() {
        // The total is a stored value, not computed here. It equals the sum of the six activity
        // scores only if whoever sets it keeps it so: raising the timeline like score from 10 to
        // 15 leaves the total unchanged.
        return this.totalScore;
    }

	/** Set Business Card Count */
    public void setBusinessCardCount(Integer businessCardCount) {
        // Setting a count does not touch the matching score, the total score or the rank. Each
        // must be set separately to stay consistent.
        this.businessCardCount = businessCardCount;
    }

	/** Set Business Card Score */
    public void setBusinessCardScore(Integer businessCardScore) {
        this.businessCardScore = businessCardScore;
    }

    /** Set Event ID */
	public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    /** Set Exhibitor Check-in Count */
    public void setExhibitorCheckinCount(Integer exhibitorCheckinCount) {
        this.exhibitorCheckinCount = exhibitorCheckinCount;
    }

    /** Set Exhibitor Check-in Score */
    public void setExhibitorCheckinScore(Integer exhibitorCheckinScore) {
        this.exhibitorCheckinScore = exhibitorCheckinScore;
    }

    /** Set Exhibitor Scan Count */
    public void setExhibitorScanCount(Integer exhibitorScanCount) {
        this.exhibitorScanCount = exhibitorScanCount;
    }

    /** Set Exhibitor Scan Score */
    public void setExhibitorScanScore(Integer exhibitorScanScore) {
        this.exhibitorScanScore = exhibitorScanScore;
    }
    
	/** Set isActive */
	public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
    
    /** Set Rank */
	public void setRank(Integer rank) {
        this.rank = rank;
    }

    /** Set Session Check-in Count */
    public void setSessionCheckinCount(Integer sessionCheckinCount) {
        this.sessionCheckinCount = sessionCheckinCount;
    }

    /** Set Session Check-in Score */
    public void setSessionCheckinScore(Integer sessionCheckinScore) {
        this.sessionCheckinScore = sessionCheckinScore;
    }

    /** Set Session Evaluation Count */
    public void setSessionEvaluationCount(Integer sessionEvaluationCount) {
        this.sessionEvaluationCount = sessionEvaluationCount;
    }

    /** Set Session Evaluation Score */
    public void setSessionEvaluationScore(Integer sessionEvaluationScore) {
        this.sessionEvaluationScore = sessionEvaluationScore;
    }

	/** Set Timeline Like Count */
	public void setTimelineLikeCount(Integer timelineLikeCount) {
        this.timelineLikeCount = timelineLikeCount;
    }

	/** Set Timeline Like Score */
	public void setTimelineLikeScore(Integer timelineLikeScore) {
        this.timelineLikeScore = timelineLikeScore;
    }

    /** Set Total Score */
	public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

}
