package com.telrerix.eventsential.greendao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telrerix.eventsential.greendao.Alert;
import com.telrerix.eventsential.greendao.Appointment;
import com.telrerix.eventsential.greendao.Beacon;
import com.telrerix.eventsential.greendao.BeaconMessage;
import com.telrerix.eventsential.greendao.ContactlessInteraction;
import com.telrerix.eventsential.greendao.CustomListDefinition;
import com.telrerix.eventsential.greendao.CustomListItem;
import com.telrerix.eventsential.greendao.CustomListItemTag;
import com.telrerix.eventsential.greendao.DiagnosticEvent;
import com.telrerix.eventsential.greendao.Event;
import com.telrerix.eventsential.greendao.EventBagItem;
import com.telrerix.eventsential.greendao.EventDirectoryEntry;
import com.telrerix.eventsential.greendao.EventPushPreferences;
import com.telrerix.eventsential.greendao.EventTerminology;
import com.telrerix.eventsential.greendao.Exhibitor;
import com.telrerix.eventsential.greendao.ExhibitorBooth;
import com.telrerix.eventsential.greendao.ExhibitorTag;
import com.telrerix.eventsential.greendao.Floorplan;
import com.telrerix.eventsential.greendao.GameLeaderboardConfiguration;
import com.telrerix.eventsential.greendao.GameLeaderboardRanking;
import com.telrerix.eventsential.greendao.GameLeaderboardUserScores;
import com.telrerix.eventsential.greendao.Handout;
import com.telrerix.eventsential.greendao.IdentitySource;
import com.telrerix.eventsential.greendao.Information;
import com.telrerix.eventsential.greendao.Message;
import com.telrerix.eventsential.greendao.NavMenuItem;
import com.telrerix.eventsential.greendao.OrgExternalIdentity;
import com.telrerix.eventsential.greendao.SelectedTenant;
import com.telrerix.eventsential.greendao.Session;
import com.telrerix.eventsential.greendao.SessionExhibitor;
import com.telrerix.eventsential.greendao.SessionSpeaker;
import com.telrerix.eventsential.greendao.SessionTag;
import com.telrerix.eventsential.greendao.SocialProfile;
import com.telrerix.eventsential.greendao.Tenant;
import com.telrerix.eventsential.greendao.TenantAlert;
import com.telrerix.eventsential.greendao.TenantCustomListItemTag;
import com.telrerix.eventsential.greendao.TenantNavMenuItem;
import com.telrerix.eventsential.greendao.TenantNavMenuItemGroup;
import com.telrerix.eventsential.greendao.TenantNavMenuItemShortcut;
import com.telrerix.eventsential.greendao.TenantPushPreferences;
import com.telrerix.eventsential.greendao.TenantResource;
import com.telrerix.eventsential.greendao.TenantSocialProfile;
import com.telrerix.eventsential.greendao.TenantTag;
import com.telrerix.eventsential.greendao.TenantTagGroup;
import com.telrerix.eventsential.greendao.TimelineComment;
import com.telrerix.eventsential.greendao.TimelineLike;
import com.telrerix.eventsential.greendao.TimelinePost;
import com.telrerix.eventsential.greendao.UserRole;
import com.telrerix.eventsential.greendao.Widget;
import com.telrerix.eventsential.greendao.TagGroup;
import com.telrerix.eventsential.greendao.ExhibitorLead;
import com.telrerix.eventsential.greendao.Speaker;

import com.telrerix.eventsential.greendao.dao.AlertDao;
import com.telrerix.eventsential.greendao.dao.AppointmentDao;
import com.telrerix.eventsential.greendao.dao.BeaconDao;
import com.telrerix.eventsential.greendao.dao.BeaconMessageDao;
import com.telrerix.eventsential.greendao.dao.ContactlessInteractionDao;
import com.telrerix.eventsential.greendao.dao.CustomListDefinitionDao;
import com.telrerix.eventsential.greendao.dao.CustomListItemDao;
import com.telrerix.eventsential.greendao.dao.CustomListItemTagDao;
import com.telrerix.eventsential.greendao.dao.DiagnosticEventDao;
import com.telrerix.eventsential.greendao.dao.EventDao;
import com.telrerix.eventsential.greendao.dao.EventBagItemDao;
import com.telrerix.eventsential.greendao.dao.EventDirectoryEntryDao;
import com.telrerix.eventsential.greendao.dao.EventPushPreferencesDao;
import com.telrerix.eventsential.greendao.dao.EventTerminologyDao;
import com.telrerix.eventsential.greendao.dao.ExhibitorDao;
import com.telrerix.eventsential.greendao.dao.ExhibitorBoothDao;
import com.telrerix.eventsential.greendao.dao.ExhibitorTagDao;
import com.telrerix.eventsential.greendao.dao.FloorplanDao;
import com.telrerix.eventsential.greendao.dao.GameLeaderboardConfigurationDao;
import com.telrerix.eventsential.greendao.dao.GameLeaderboardRankingDao;
import com.telrerix.eventsential.greendao.dao.GameLeaderboardUserScoresDao;
import com.telrerix.eventsential.greendao.dao.HandoutDao;
import com.telrerix.eventsential.greendao.dao.IdentitySourceDao;
import com.telrerix.eventsential.greendao.dao.InformationDao;
import com.telrerix.eventsential.greendao.dao.MessageDao;
import com.telrerix.eventsential.greendao.dao.NavMenuItemDao;
import com.telrerix.eventsential.greendao.dao.OrgExternalIdentityDao;
import com.telrerix.eventsential.greendao.dao.SelectedTenantDao;
import com.telrerix.eventsential.greendao.dao.SessionDao;
import com.telrerix.eventsential.greendao.dao.SessionExhibitorDao;
import com.telrerix.eventsential.greendao.dao.SessionSpeakerDao;
import com.telrerix.eventsential.greendao.dao.SessionTagDao;
import com.telrerix.eventsential.greendao.dao.SocialProfileDao;
import com.telrerix.eventsential.greendao.dao.TenantDao;
import com.telrerix.eventsential.greendao.dao.TenantAlertDao;
import com.telrerix.eventsential.greendao.dao.TenantCustomListItemTagDao;
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemDao;
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemGroupDao;
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemShortcutDao;
import com.telrerix.eventsential.greendao.dao.TenantPushPreferencesDao;
import com.telrerix.eventsential.greendao.dao.TenantResourceDao;
import com.telrerix.eventsential.greendao.dao.TenantSocialProfileDao;
import com.telrerix.eventsential.greendao.dao.TenantTagDao;
import com.telrerix.eventsential.greendao.dao.TenantTagGroupDao;
import com.telrerix.eventsential.greendao.dao.TimelineCommentDao;
import com.telrerix.eventsential.greendao.dao.TimelineLikeDao;
import com.telrerix.eventsential.greendao.dao.TimelinePostDao;
import com.telrerix.eventsential.greendao.dao.UserRoleDao;
import com.telrerix.eventsential.greendao.dao.WidgetDao;
import com.telrerix.eventsential.greendao.dao.TagGroupDao;
import com.telrerix.eventsential.greendao.dao.ExhibitorLeadDao;
import com.telrerix.eventsential.greendao.dao.SpeakerDao;

// THIS CODE IS GENERATED BY greenDAO, DO NOT EDIT.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig alertDaoConfig;
    private final DaoConfig appointmentDaoConfig;
    private final DaoConfig beaconDaoConfig;
    private final DaoConfig beaconMessageDaoConfig;
    private final DaoConfig contactlessInteractionDaoConfig;
    private final DaoConfig customListDefinitionDaoConfig;
    private final DaoConfig customListItemDaoConfig;
    private final DaoConfig customListItemTagDaoConfig;
    private final DaoConfig diagnosticEventDaoConfig;
    private final DaoConfig eventDaoConfig;
    private final DaoConfig eventBagItemDaoConfig;
    private final DaoConfig eventDirectoryEntryDaoConfig;
    private final DaoConfig eventPushPreferencesDaoConfig;
    private final DaoConfig eventTerminologyDaoConfig;
    private final DaoConfig exhibitorDaoConfig;
    private final DaoConfig exhibitorBoothDaoConfig;
    private final DaoConfig exhibitorTagDaoConfig;
    private final DaoConfig floorplanDaoConfig;
    private final DaoConfig gameLeaderboardConfigurationDaoConfig;
    private final DaoConfig gameLeaderboardRankingDaoConfig;
    private final DaoConfig gameLeaderboardUserScoresDaoConfig;
    private final DaoConfig handoutDaoConfig;
    private final DaoConfig identitySourceDaoConfig;
    private final DaoConfig informationDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig navMenuItemDaoConfig;
    private final DaoConfig orgExternalIdentityDaoConfig;
    private final DaoConfig selectedTenantDaoConfig;
    private final DaoConfig sessionDaoConfig;
    private final DaoConfig sessionExhibitorDaoConfig;
    private final DaoConfig sessionSpeakerDaoConfig;
    private final DaoConfig sessionTagDaoConfig;
    private final DaoConfig socialProfileDaoConfig;
    private final DaoConfig tenantDaoConfig;
    private final DaoConfig tenantAlertDaoConfig;
    private final DaoConfig tenantCustomListItemTagDaoConfig;
    private final DaoConfig tenantNavMenuItemDaoConfig;
    private final DaoConfig tenantNavMenuItemGroupDaoConfig;
    private final DaoConfig tenantNavMenuItemShortcutDaoConfig;
    private final DaoConfig tenantPushPreferencesDaoConfig;
    private final DaoConfig tenantResourceDaoConfig;
    private final DaoConfig tenantSocialProfileDaoConfig;
    private final DaoConfig tenantTagDaoConfig;
    private final DaoConfig tenantTagGroupDaoConfig;
    private final DaoConfig timelineCommentDaoConfig;
    private final DaoConfig timelineLikeDaoConfig;
    private final DaoConfig timelinePostDaoConfig;
    private final DaoConfig userRoleDaoConfig;
    private final DaoConfig widgetDaoConfig;
    private final DaoConfig tagGroupDaoConfig;
    private final DaoConfig exhibitorLeadDaoConfig;
    private final DaoConfig speakerDaoConfig;

    private final AlertDao alertDao;
    private final AppointmentDao appointmentDao;
    private final BeaconDao beaconDao;
    private final BeaconMessageDao beaconMessageDao;
    private final ContactlessInteractionDao contactlessInteractionDao;
    private final CustomListDefinitionDao customListDefinitionDao;
    private final CustomListItemDao customListItemDao;
    private final CustomListItemTagDao customListItemTagDao;
    private final DiagnosticEventDao diagnosticEventDao;
    private final EventDao eventDao;
    private final EventBagItemDao eventBagItemDao;
    private final EventDirectoryEntryDao eventDirectoryEntryDao;
    private final EventPushPreferencesDao eventPushPreferencesDao;
    private final EventTerminologyDao eventTerminologyDao;
    private final ExhibitorDao exhibitorDao;
    private final ExhibitorBoothDao exhibitorBoothDao;
    private final ExhibitorTagDao exhibitorTagDao;
    private final FloorplanDao floorplanDao;
    private final GameLeaderboardConfigurationDao gameLeaderboardConfigurationDao;
    private final GameLeaderboardRankingDao gameLeaderboardRankingDao;
    private final GameLeaderboardUserScoresDao gameLeaderboardUserScoresDao;
    private final HandoutDao handoutDao;
    private final IdentitySourceDao identitySourceDao;
    private final InformationDao informationDao;
    private final MessageDao messageDao;
    private final NavMenuItemDao navMenuItemDao;
    private final OrgExternalIdentityDao orgExternalIdentityDao;
    private final SelectedTenantDao selectedTenantDao;
    private final SessionDao sessionDao;
    private final SessionExhibitorDao sessionExhibitorDao;
    private final SessionSpeakerDao sessionSpeakerDao;
    private final SessionTagDao sessionTagDao;
    private final SocialProfileDao socialProfileDao;
    private final TenantDao tenantDao;
    private final TenantAlertDao tenantAlertDao;
    private final TenantCustomListItemTagDao tenantCustomListItemTagDao;
    private final TenantNavMenuItemDao tenantNavMenuItemDao;
    private final TenantNavMenuItemGroupDao tenantNavMenuItemGroupDao;
    private final TenantNavMenuItemShortcutDao tenantNavMenuItemShortcutDao;
    private final TenantPushPreferencesDao tenantPushPreferencesDao;
    private final TenantResourceDao tenantResourceDao;
    private final TenantSocialProfileDao tenantSocialProfileDao;
    private final TenantTagDao tenantTagDao;
    private final TenantTagGroupDao tenantTagGroupDao;
    private final TimelineCommentDao timelineCommentDao;
    private final TimelineLikeDao timelineLikeDao;
    private final TimelinePostDao timelinePostDao;
    private final UserRoleDao userRoleDao;
    private final WidgetDao widgetDao;
    private final TagGroupDao tagGroupDao;
    private final ExhibitorLeadDao exhibitorLeadDao;
    private final SpeakerDao speakerDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        alertDaoConfig = daoConfigMap.get(AlertDao.class).clone();
        alertDaoConfig.initIdentityScope(type);

        appointmentDaoConfig = daoConfigMap.get(AppointmentDao.class).clone();
        appointmentDaoConfig.initIdentityScope(type);

        beaconDaoConfig = daoConfigMap.get(BeaconDao.class).clone();
        beaconDaoConfig.initIdentityScope(type);

        beaconMessageDaoConfig = daoConfigMap.get(BeaconMessageDao.class).clone();
        beaconMessageDaoConfig.initIdentityScope(type);

        contactlessInteractionDaoConfig = daoConfigMap.get(ContactlessInteractionDao.class).clone();
        contactlessInteractionDaoConfig.initIdentityScope(type);

        customListDefinitionDaoConfig = daoConfigMap.get(CustomListDefinitionDao.class).clone();
        customListDefinitionDaoConfig.initIdentityScope(type);

        customListItemDaoConfig = daoConfigMap.get(CustomListItemDao.class).clone();
        customListItemDaoConfig.initIdentityScope(type);

        customListItemTagDaoConfig = daoConfigMap.get(CustomListItemTagDao.class).clone();
        customListItemTagDaoConfig.initIdentityScope(type);

        diagnosticEventDaoConfig = daoConfigMap.get(DiagnosticEventDao.class).clone();
        diagnosticEventDaoConfig.initIdentityScope(type);

        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        eventBagItemDaoConfig = daoConfigMap.get(EventBagItemDao.class).clone();
        eventBagItemDaoConfig.initIdentityScope(type);

        eventDirectoryEntryDaoConfig = daoConfigMap.get(EventDirectoryEntryDao.class).clone();
        eventDirectoryEntryDaoConfig.initIdentityScope(type);

        eventPushPreferencesDaoConfig = daoConfigMap.get(EventPushPreferencesDao.class).clone();
        eventPushPreferencesDaoConfig.initIdentityScope(type);

        eventTerminologyDaoConfig = daoConfigMap.get(EventTerminologyDao.class).clone();
        eventTerminologyDaoConfig.initIdentityScope(type);

        exhibitorDaoConfig = daoConfigMap.get(ExhibitorDao.class).clone();
        exhibitorDaoConfig.initIdentityScope(type);

        exhibitorBoothDaoConfig = daoConfigMap.get(ExhibitorBoothDao.class).clone();
        exhibitorBoothDaoConfig.initIdentityScope(type);

        exhibitorTagDaoConfig = daoConfigMap.get(ExhibitorTagDao.class).clone();
        exhibitorTagDaoConfig.initIdentityScope(type);

        floorplanDaoConfig = daoConfigMap.get(FloorplanDao.class).clone();
        floorplanDaoConfig.initIdentityScope(type);

        gameLeaderboardConfigurationDaoConfig = daoConfigMap.get(GameLeaderboardConfigurationDao.class).clone();
        gameLeaderboardConfigurationDaoConfig.initIdentityScope(type);

        gameLeaderboardRankingDaoConfig = daoConfigMap.get(GameLeaderboardRankingDao.class).clone();
        gameLeaderboardRankingDaoConfig.initIdentityScope(type);

        gameLeaderboardUserScoresDaoConfig = daoConfigMap.get(GameLeaderboardUserScoresDao.class).clone();
        gameLeaderboardUserScoresDaoConfig.initIdentityScope(type);

        handoutDaoConfig = daoConfigMap.get(HandoutDao.class).clone();
        handoutDaoConfig.initIdentityScope(type);

        identitySourceDaoConfig = daoConfigMap.get(IdentitySourceDao.class).clone();
        identitySourceDaoConfig.initIdentityScope(type);

        informationDaoConfig = daoConfigMap.get(InformationDao.class).clone();
        informationDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        navMenuItemDaoConfig = daoConfigMap.get(NavMenuItemDao.class).clone();
        navMenuItemDaoConfig.initIdentityScope(type);

        orgExternalIdentityDaoConfig = daoConfigMap.get(OrgExternalIdentityDao.class).clone();
        orgExternalIdentityDaoConfig.initIdentityScope(type);

        selectedTenantDaoConfig = daoConfigMap.get(SelectedTenantDao.class).clone();
        selectedTenantDaoConfig.initIdentityScope(type);

        sessionDaoConfig = daoConfigMap.get(SessionDao.class).clone();
        sessionDaoConfig.initIdentityScope(type);

        sessionExhibitorDaoConfig = daoConfigMap.get(SessionExhibitorDao.class).clone();
        sessionExhibitorDaoConfig.initIdentityScope(type);

        sessionSpeakerDaoConfig = daoConfigMap.get(SessionSpeakerDao.class).clone();
        sessionSpeakerDaoConfig.initIdentityScope(type);

        sessionTagDaoConfig = daoConfigMap.get(SessionTagDao.class).clone();
        sessionTagDaoConfig.initIdentityScope(type);

        socialProfileDaoConfig = daoConfigMap.get(SocialProfileDao.class).clone();
        socialProfileDaoConfig.initIdentityScope(type);

        tenantDaoConfig = daoConfigMap.get(TenantDao.class).clone();
        tenantDaoConfig.initIdentityScope(type);

        tenantAlertDaoConfig = daoConfigMap.get(TenantAlertDao.class).clone();
        tenantAlertDaoConfig.initIdentityScope(type);

        tenantCustomListItemTagDaoConfig = daoConfigMap.get(TenantCustomListItemTagDao.class).clone();
        tenantCustomListItemTagDaoConfig.initIdentityScope(type);

        tenantNavMenuItemDaoConfig = daoConfigMap.get(TenantNavMenuItemDao.class).clone();
        tenantNavMenuItemDaoConfig.initIdentityScope(type);

        tenantNavMenuItemGroupDaoConfig = daoConfigMap.get(TenantNavMenuItemGroupDao.class).clone();
        tenantNavMenuItemGroupDaoConfig.initIdentityScope(type);

        tenantNavMenuItemShortcutDaoConfig = daoConfigMap.get(TenantNavMenuItemShortcutDao.class).clone();
        tenantNavMenuItemShortcutDaoConfig.initIdentityScope(type);

        tenantPushPreferencesDaoConfig = daoConfigMap.get(TenantPushPreferencesDao.class).clone();
        tenantPushPreferencesDaoConfig.initIdentityScope(type);

        tenantResourceDaoConfig = daoConfigMap.get(TenantResourceDao.class).clone();
        tenantResourceDaoConfig.initIdentityScope(type);

        tenantSocialProfileDaoConfig = daoConfigMap.get(TenantSocialProfileDao.class).clone();
        tenantSocialProfileDaoConfig.initIdentityScope(type);

        tenantTagDaoConfig = daoConfigMap.get(TenantTagDao.class).clone();
        tenantTagDaoConfig.initIdentityScope(type);

        tenantTagGroupDaoConfig = daoConfigMap.get(TenantTagGroupDao.class).clone();
        tenantTagGroupDaoConfig.initIdentityScope(type);

        timelineCommentDaoConfig = daoConfigMap.get(TimelineCommentDao.class).clone();
        timelineCommentDaoConfig.initIdentityScope(type);

        timelineLikeDaoConfig = daoConfigMap.get(TimelineLikeDao.class).clone();
        timelineLikeDaoConfig.initIdentityScope(type);

        timelinePostDaoConfig = daoConfigMap.get(TimelinePostDao.class).clone();
        timelinePostDaoConfig.initIdentityScope(type);

        userRoleDaoConfig = daoConfigMap.get(UserRoleDao.class).clone();
        userRoleDaoConfig.initIdentityScope(type);

        widgetDaoConfig = daoConfigMap.get(WidgetDao.class).clone();
        widgetDaoConfig.initIdentityScope(type);

        tagGroupDaoConfig = daoConfigMap.get(TagGroupDao.class).clone();
        tagGroupDaoConfig.initIdentityScope(type);

        exhibitorLeadDaoConfig = daoConfigMap.get(ExhibitorLeadDao.class).clone();
        exhibitorLeadDaoConfig.initIdentityScope(type);

        speakerDaoConfig = daoConfigMap.get(SpeakerDao.class).clone();
        speakerDaoConfig.initIdentityScope(type);

        alertDao = new AlertDao(alertDaoConfig, this);
        appointmentDao = new AppointmentDao(appointmentDaoConfig, this);
        beaconDao = new BeaconDao(beaconDaoConfig, this);
        beaconMessageDao = new BeaconMessageDao(beaconMessageDaoConfig, this);
        contactlessInteractionDao = new ContactlessInteractionDao(contactlessInteractionDaoConfig, this);
        customListDefinitionDao = new CustomListDefinitionDao(customListDefinitionDaoConfig, this);
        customListItemDao = new CustomListItemDao(customListItemDaoConfig, this);
        customListItemTagDao = new CustomListItemTagDao(customListItemTagDaoConfig, this);
        diagnosticEventDao = new DiagnosticEventDao(diagnosticEventDaoConfig, this);
        eventDao = new EventDao(eventDaoConfig, this);
        eventBagItemDao = new EventBagItemDao(eventBagItemDaoConfig, this);
        eventDirectoryEntryDao = new EventDirectoryEntryDao(eventDirectoryEntryDaoConfig, this);
        eventPushPreferencesDao = new EventPushPreferencesDao(eventPushPreferencesDaoConfig, this);
        eventTerminologyDao = new EventTerminologyDao(eventTerminologyDaoConfig, this);
        exhibitorDao = new ExhibitorDao(exhibitorDaoConfig, this);
        exhibitorBoothDao = new ExhibitorBoothDao(exhibitorBoothDaoConfig, this);
        exhibitorTagDao = new ExhibitorTagDao(exhibitorTagDaoConfig, this);
        floorplanDao = new FloorplanDao(floorplanDaoConfig, this);
        gameLeaderboardConfigurationDao = new GameLeaderboardConfigurationDao(gameLeaderboardConfigurationDaoConfig, this);
        gameLeaderboardRankingDao = new GameLeaderboardRankingDao(gameLeaderboardRankingDaoConfig, this);
        gameLeaderboardUserScoresDao = new GameLeaderboardUserScoresDao(gameLeaderboardUserScoresDaoConfig, this);
        handoutDao = new HandoutDao(handoutDaoConfig, this);
        identitySourceDao = new IdentitySourceDao(identitySourceDaoConfig, this);
        informationDao = new InformationDao(informationDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        navMenuItemDao = new NavMenuItemDao(navMenuItemDaoConfig, this);
        orgExternalIdentityDao = new OrgExternalIdentityDao(orgExternalIdentityDaoConfig, this);
        selectedTenantDao = new SelectedTenantDao(selectedTenantDaoConfig, this);
        sessionDao = new SessionDao(sessionDaoConfig, this);
        sessionExhibitorDao = new SessionExhibitorDao(sessionExhibitorDaoConfig, this);
        sessionSpeakerDao = new SessionSpeakerDao(sessionSpeakerDaoConfig, this);
        sessionTagDao = new SessionTagDao(sessionTagDaoConfig, this);
        socialProfileDao = new SocialProfileDao(socialProfileDaoConfig, this);
        tenantDao = new TenantDao(tenantDaoConfig, this);
        tenantAlertDao = new TenantAlertDao(tenantAlertDaoConfig, this);
        tenantCustomListItemTagDao = new TenantCustomListItemTagDao(tenantCustomListItemTagDaoConfig, this);
        tenantNavMenuItemDao = new TenantNavMenuItemDao(tenantNavMenuItemDaoConfig, this);
        tenantNavMenuItemGroupDao = new TenantNavMenuItemGroupDao(tenantNavMenuItemGroupDaoConfig, this);
        tenantNavMenuItemShortcutDao = new TenantNavMenuItemShortcutDao(tenantNavMenuItemShortcutDaoConfig, this);
        tenantPushPreferencesDao = new TenantPushPreferencesDao(tenantPushPreferencesDaoConfig, this);
        tenantResourceDao = new TenantResourceDao(tenantResourceDaoConfig, this);
        tenantSocialProfileDao = new TenantSocialProfileDao(tenantSocialProfileDaoConfig, this);
        tenantTagDao = new TenantTagDao(tenantTagDaoConfig, this);
        tenantTagGroupDao = new TenantTagGroupDao(tenantTagGroupDaoConfig, this);
        timelineCommentDao = new TimelineCommentDao(timelineCommentDaoConfig, this);
        timelineLikeDao = new TimelineLikeDao(timelineLikeDaoConfig, this);
        timelinePostDao = new TimelinePostDao(timelinePostDaoConfig, this);
        userRoleDao = new UserRoleDao(userRoleDaoConfig, this);
        widgetDao = new WidgetDao(widgetDaoConfig, this);
        tagGroupDao = new TagGroupDao(tagGroupDaoConfig, this);
        exhibitorLeadDao = new ExhibitorLeadDao(exhibitorLeadDaoConfig, this);
        speakerDao = new SpeakerDao(speakerDaoConfig, this);

        registerDao(Alert.class, alertDao);
        registerDao(Appointment.class, appointmentDao);
        registerDao(Beacon.class, beaconDao);
        registerDao(BeaconMessage.class, beaconMessageDao);
        registerDao(ContactlessInteraction.class, contactlessInteractionDao);
        registerDao(CustomListDefinition.class, customListDefinitionDao);
        registerDao(CustomListItem.class, customListItemDao);
        registerDao(CustomListItemTag.class, customListItemTagDao);
        registerDao(DiagnosticEvent.class, diagnosticEventDao);
        registerDao(Event.class, eventDao);
        registerDao(EventBagItem.class, eventBagItemDao);
        registerDao(EventDirectoryEntry.class, eventDirectoryEntryDao);
        registerDao(EventPushPreferences.class, eventPushPreferencesDao);
        registerDao(EventTerminology.class, eventTerminologyDao);
        registerDao(Exhibitor.class, exhibitorDao);
        registerDao(ExhibitorBooth.class, exhibitorBoothDao);
        registerDao(ExhibitorTag.class, exhibitorTagDao);
        registerDao(Floorplan.class, floorplanDao);
        registerDao(GameLeaderboardConfiguration.class, gameLeaderboardConfigurationDao);
        registerDao(GameLeaderboardRanking.class, gameLeaderboardRankingDao);
        registerDao(GameLeaderboardUserScores.class, gameLeaderboardUserScoresDao);
        registerDao(Handout.class, handoutDao);
        registerDao(IdentitySource.class, identitySourceDao);
        registerDao(Information.class, informationDao);
        registerDao(Message.class, messageDao);
        registerDao(NavMenuItem.class, navMenuItemDao);
        registerDao(OrgExternalIdentity.class, orgExternalIdentityDao);
        registerDao(SelectedTenant.class, selectedTenantDao);
        registerDao(Session.class, sessionDao);
        registerDao(SessionExhibitor.class, sessionExhibitorDao);
        registerDao(SessionSpeaker.class, sessionSpeakerDao);
        registerDao(SessionTag.class, sessionTagDao);
        registerDao(SocialProfile.class, socialProfileDao);
        registerDao(Tenant.class, tenantDao);
        registerDao(TenantAlert.class, tenantAlertDao);
        registerDao(TenantCustomListItemTag.class, tenantCustomListItemTagDao);
        registerDao(TenantNavMenuItem.class, tenantNavMenuItemDao);
        registerDao(TenantNavMenuItemGroup.class, tenantNavMenuItemGroupDao);
        registerDao(TenantNavMenuItemShortcut.class, tenantNavMenuItemShortcutDao);
        registerDao(TenantPushPreferences.class, tenantPushPreferencesDao);
        registerDao(TenantResource.class, tenantResourceDao);
        registerDao(TenantSocialProfile.class, tenantSocialProfileDao);
        registerDao(TenantTag.class, tenantTagDao);
        registerDao(TenantTagGroup.class, tenantTagGroupDao);
        registerDao(TimelineComment.class, timelineCommentDao);
        registerDao(TimelineLike.class, timelineLikeDao);
        registerDao(TimelinePost.class, timelinePostDao);
        registerDao(UserRole.class, userRoleDao);
        registerDao(Widget.class, widgetDao);
        registerDao(TagGroup.class, tagGroupDao);
        registerDao(ExhibitorLead.class, exhibitorLeadDao);
        registerDao(Speaker.class, speakerDao);
    }
    
    public void clear() {
        alertDaoConfig.clearIdentityScope();
        appointmentDaoConfig.clearIdentityScope();
        beaconDaoConfig.clearIdentityScope();
        beaconMessageDaoConfig.clearIdentityScope();
        contactlessInteractionDaoConfig.clearIdentityScope();
        customListDefinitionDaoConfig.clearIdentityScope();
        customListItemDaoConfig.clearIdentityScope();
        customListItemTagDaoConfig.clearIdentityScope();
        diagnosticEventDaoConfig.clearIdentityScope();
        eventDaoConfig.clearIdentityScope();
        eventBagItemDaoConfig.clearIdentityScope();
        eventDirectoryEntryDaoConfig.clearIdentityScope();
        eventPushPreferencesDaoConfig.clearIdentityScope();
        eventTerminologyDaoConfig.clearIdentityScope();
        exhibitorDaoConfig.clearIdentityScope();
        exhibitorBoothDaoConfig.clearIdentityScope();
        exhibitorTagDaoConfig.clearIdentityScope();
        floorplanDaoConfig.clearIdentityScope();
        gameLeaderboardConfigurationDaoConfig.clearIdentityScope();
        gameLeaderboardRankingDaoConfig.clearIdentityScope();
        gameLeaderboardUserScoresDaoConfig.clearIdentityScope();
        handoutDaoConfig.clearIdentityScope();
        identitySourceDaoConfig.clearIdentityScope();
        informationDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        navMenuItemDaoConfig.clearIdentityScope();
        orgExternalIdentityDaoConfig.clearIdentityScope();
        selectedTenantDaoConfig.clearIdentityScope();
        sessionDaoConfig.clearIdentityScope();
        sessionExhibitorDaoConfig.clearIdentityScope();
        sessionSpeakerDaoConfig.clearIdentityScope();
        sessionTagDaoConfig.clearIdentityScope();
        socialProfileDaoConfig.clearIdentityScope();
        tenantDaoConfig.clearIdentityScope();
        tenantAlertDaoConfig.clearIdentityScope();
        tenantCustomListItemTagDaoConfig.clearIdentityScope();
        tenantNavMenuItemDaoConfig.clearIdentityScope();
        tenantNavMenuItemGroupDaoConfig.clearIdentityScope();
        tenantNavMenuItemShortcutDaoConfig.clearIdentityScope();
        tenantPushPreferencesDaoConfig.clearIdentityScope();
        tenantResourceDaoConfig.clearIdentityScope();
        tenantSocialProfileDaoConfig.clearIdentityScope();
        tenantTagDaoConfig.clearIdentityScope();
        tenantTagGroupDaoConfig.clearIdentityScope();
        timelineCommentDaoConfig.clearIdentityScope();
        timelineLikeDaoConfig.clearIdentityScope();
        timelinePostDaoConfig.clearIdentityScope();
        userRoleDaoConfig.clearIdentityScope();
        widgetDaoConfig.clearIdentityScope();
        tagGroupDaoConfig.clearIdentityScope();
        exhibitorLeadDaoConfig.clearIdentityScope();
        speakerDaoConfig.clearIdentityScope();
    }

    public AlertDao getAlertDao() {
        return alertDao;
    }

    public AppointmentDao getAppointmentDao() {
        return appointmentDao;
    }

    public BeaconDao getBeaconDao() {
        return beaconDao;
    }

    public BeaconMessageDao getBeaconMessageDao() {
        return beaconMessageDao;
    }

    public ContactlessInteractionDao getContactlessInteractionDao() {
        return contactlessInteractionDao;
    }

    public CustomListDefinitionDao getCustomListDefinitionDao() {
        return customListDefinitionDao;
    }

    public CustomListItemDao getCustomListItemDao() {
        return customListItemDao;
    }

    public CustomListItemTagDao getCustomListItemTagDao() {
        return customListItemTagDao;
    }

    public DiagnosticEventDao getDiagnosticEventDao() {
        return diagnosticEventDao;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public EventBagItemDao getEventBagItemDao() {
        return eventBagItemDao;
    }

    public EventDirectoryEntryDao getEventDirectoryEntryDao() {
        return eventDirectoryEntryDao;
    }

    public EventPushPreferencesDao getEventPushPreferencesDao() {
        return eventPushPreferencesDao;
    }

    public EventTerminologyDao getEventTerminologyDao() {
        return eventTerminologyDao;
    }

    public ExhibitorDao getExhibitorDao() {
        return exhibitorDao;
    }

    public ExhibitorBoothDao getExhibitorBoothDao() {
        return exhibitorBoothDao;
    }

    public ExhibitorTagDao getExhibitorTagDao() {
        return exhibitorTagDao;
    }

    public FloorplanDao getFloorplanDao() {
        return floorplanDao;
    }

    public GameLeaderboardConfigurationDao getGameLeaderboardConfigurationDao() {
        return gameLeaderboardConfigurationDao;
    }

    public GameLeaderboardRankingDao getGameLeaderboardRankingDao() {
        return gameLeaderboardRankingDao;
    }

    public GameLeaderboardUserScoresDao getGameLeaderboardUserScoresDao() {
        return gameLeaderboardUserScoresDao;
    }

    public HandoutDao getHandoutDao() {
        return handoutDao;
    }

    public IdentitySourceDao getIdentitySourceDao() {
        return identitySourceDao;
    }

    public InformationDao getInformationDao() {
        return informationDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public NavMenuItemDao getNavMenuItemDao() {
        return navMenuItemDao;
    }

    public OrgExternalIdentityDao getOrgExternalIdentityDao() {
        return orgExternalIdentityDao;
    }

    public SelectedTenantDao getSelectedTenantDao() {
        return selectedTenantDao;
    }

    public SessionDao getSessionDao() {
        return sessionDao;
    }

    public SessionExhibitorDao getSessionExhibitorDao() {
        return sessionExhibitorDao;
    }

    public SessionSpeakerDao getSessionSpeakerDao() {
        return sessionSpeakerDao;
    }

    public SessionTagDao getSessionTagDao() {
        return sessionTagDao;
    }

    public SocialProfileDao getSocialProfileDao() {
        return socialProfileDao;
    }

    public TenantDao getTenantDao() {
        return tenantDao;
    }

    public TenantAlertDao getTenantAlertDao() {
        return tenantAlertDao;
    }

    public TenantCustomListItemTagDao getTenantCustomListItemTagDao() {
        return tenantCustomListItemTagDao;
    }

    public TenantNavMenuItemDao getTenantNavMenuItemDao() {
        return tenantNavMenuItemDao;
    }

    public TenantNavMenuItemGroupDao getTenantNavMenuItemGroupDao() {
        return tenantNavMenuItemGroupDao;
    }

    public TenantNavMenuItemShortcutDao getTenantNavMenuItemShortcutDao() {
        return tenantNavMenuItemShortcutDao;
    }

    public TenantPushPreferencesDao getTenantPushPreferencesDao() {
        return tenantPushPreferencesDao;
    }

    public TenantResourceDao getTenantResourceDao() {
        return tenantResourceDao;
    }

    public TenantSocialProfileDao getTenantSocialProfileDao() {
        return tenantSocialProfileDao;
    }

    public TenantTagDao getTenantTagDao() {
        return tenantTagDao;
    }

    public TenantTagGroupDao getTenantTagGroupDao() {
        return tenantTagGroupDao;
    }

    public TimelineCommentDao getTimelineCommentDao() {
        return timelineCommentDao;
    }

    public TimelineLikeDao getTimelineLikeDao() {
        return timelineLikeDao;
    }

    public TimelinePostDao getTimelinePostDao() {
        return timelinePostDao;
    }

    public UserRoleDao getUserRoleDao() {
        return userRoleDao;
    }

    public WidgetDao getWidgetDao() {
        return widgetDao;
    }

    public TagGroupDao getTagGroupDao() {
        return tagGroupDao;
    }

    public ExhibitorLeadDao getExhibitorLeadDao() {
        return exhibitorLeadDao;
    }

    public SpeakerDao getSpeakerDao() {
        return speakerDao;
    }

}
