/*
 * Wires the app's object graph for Koin. Stores, services, mappers and repositories are registered
 * as singletons, and two Room databases are each built once under string qualifiers. DAOs are
 * pulled from those databases on every request, and use cases, helpers and view models are built
 * afresh on every request. Each new(::X) entry calls X's constructor and fills every parameter
 * with get(), so asking for a view model walks down through its constructor's types, building new
 * factory objects and reusing whatever singletons it reaches. State is shared between consumers
 * only through the single definitions, the two databases included, and the container must have an
 * Android context before either database is resolved.
 */
package app.di

import androidx.room.Room
import about.AboutViewModel
import app.usecase2.LoginStateUseCase
import app.usecase2.SupportMailSender
import app.usecase2.SyncEnabledCheck
import app.actuator.usecase.CreateActuatorUseCase
import app.actuator.usecase.DeleteActuatorUseCase
import app.actuator.usecase.ObserveActuatorByIdUseCase
import app.actuator.usecase.ObserveActuatorDetailUseCase
import app.actuator.usecase.ObserveActuatorStatusUseCase
import app.actuator.usecase.ObserveActuatorTagsUseCase
import app.actuator.usecase.ObserveFilteredActuatorsUseCase
import app.actuator.usecase.UpdateActuatorGroupsUseCase
import app.actuator.usecase.UpdateAdminActuatorTagsUseCase
import app.actuator.usecase.UpdateAdminActuatorUseCase
import app.admin3.AdminActuatorViewModel
import admin.contact.AdminContactViewModel
import admin.gdpr.PersonSelectionViewModel
import app.admin.homepage.AdminRightsViewModel
import app.labels.LabelsViewModel
import app.admin.planning.PlanningViewModel
import app.resident.ResidentEditViewModel
import app.admin.rights.RightsViewModel
import app.admin.staff.AdminStaffViewModel
import app.referents.StaffEditorViewModel
import app.adminstaff2.StaffSelectionViewModel
import app.tagedit.EditTagViewModel
import app.visitor2.AdminVisitorViewModel
import app.alarm.history.HistoryPersonsViewModel
import app.alarm.AlarmListViewModel
import alarm.picture.AlarmPictureResolver
import alarm.picture.AlarmSettingProvider
import app.calls.CallViewModel
import contact.search.ContactableSearchFilter
import contact.search.ContactablesCheck
import contact.search.FilterContactablesForSearch
import app.contactlist.ContactListViewModel
import app.contacts.ContactSortUseCase
import app.contacts2.ContactVisibilityUseCase
import app.dao.AlarmDao
import app.dao.AlarmEventDao
import app.dao.ContactDao
import app.dao.EnumDao
import app.dao.GroupDao
import app.dao.LabelDao
import app.dao.LocationDao
import app.dao.MessageDao
import app.dao.ModelDao
import app.dao.PersonDao
import app.dao.ResidentDao
import app.dao.RightDao
import app.dao.RoleDao
import app.dao.SiteConfigDao
import app.dashboard.DashboardViewModel
import app.dialer.DialerUseCase
import app.domain.AcknowledgeAlarmUseCase
import app.domain.CheckPersonNameUseCase
import app.domain.CheckPreferredContactUseCase
import app.domain.CheckSyncEnabledUseCase
import app.domain.CompareRightsUseCase
import app.domain.FindContactableByPhoneUseCase
import app.domain.FindTagUseCase
import app.domain.GetAlarmRightsUseCase
import app.domain.GetAlarmSettingsUseCase
import app.domain.GetAlarmStatusUseCase
import app.domain.GetAlarmUseCase
import app.domain.GetAlarmsUseCase
import app.domain.GetCallAvailabilityUseCase
import app.domain.GetCommunicationPairUseCase
import app.domain.GetContactDisplayNameUseCase
import app.domain.GetContactableSettingsUseCase
import app.domain.GetEnumUseCase
import app.domain.GetGroupsUseCase
import app.domain.GetLocaleUseCase
import app.domain.GetLocationsUseCase
import app.domain.GetLockTimeUseCase
import app.domain.GetLoginStateUseCase
import app.domain.GetMailboxUseCase
import app.domain.GetNfcEventByUidUseCase
import app.domain.GetPersonByIdUseCase
import app.domain.GetPersonListUseCase
import app.domain.GetPreferredContactHeaderUseCase
import app.domain.GetProfileNameUseCase
import app.domain.GetRadioStatusListUseCase
import app.domain.GetResidentListUseCase
import app.domain.GetResidentUseCase
import app.domain.GetRightStateUseCase
import app.domain.GetRightUseCase
import app.domain.GetRightsStateMapUseCase
import app.domain.GetRightsStateUseCase
import app.domain.GetRingtoneUseCase
import app.domain.GetRoleListUseCase
import app.domain.GetSmartSiteUseCase
import app.domain.GetSmartwatchUseCase
import app.domain.GetStaffMembersUseCase
import app.domain.GetStaffSyncStatusUseCase
import app.domain.GetTagByUidUseCase
import app.domain.GetTagDetailUseCase
import app.domain.GetVersionUseCase
import app.domain.HandleNfcEventUseCase
import app.domain.HasRightUseCase
import app.domain.LogoutUseCase
import app.domain.LookupResidentNameUseCase
import app.domain.ObserveNfcEventUseCase
import app.domain.ObserveStaffUseCase
import app.domain.SaveAlarmSettingsUseCase
import app.domain.SaveLoginUseCase
import app.domain.SearchLocationUseCase
import app.domain.SearchLoginUseCase
import app.domain.SearchResidentsUseCase
import app.domain.SendSupportMailUseCase
import app.domain.SetLocaleUseCase
import app.domain.SetRingtoneUseCase
import app.domain.SortAlarmsUseCase
import app.domain.StartCallUseCase
import app.domain.StorePersonUseCase
import app.domain.TrackNfcEventUseCase
import app.domain.UpdateCallStatusUseCase
import app.domain.WritePreferenceUseCase
import app.emergency.ConnectivityReconnector
import app.emergency.EmergencyDialogController
import app.emergency.NotificationRecorder
import app.filebrowser.FileBrowserViewModel
import app.groups.ProfileViewModel
import ui.helpvideo.HelpVideoViewModel
import app.licence.LicenceUseCase
import app.locale.LanguageCodeMapper
import app.locale.LanguageOptions
import app.locale.LanguagePreferenceReader
import app.locale.LocaleFormatChecker
import app.locale.LocaleSplitter
import app.support2.LocaleUpdater
import app.location.LocationExistenceChecker
import app.location.LocationLiveData
import app.location.LocationLookup
import app.locations.LocationsViewModel
import app.login.LoginViewModel
import app.login.ui.ActuatorListViewModel
import app.login.password.ChangePasswordViewModel
import app.login.site.SiteViewModel
import app.mailbox.MailboxViewModel
import app.mailbox.detail.MailboxDetailViewModel
import app.mailpicture.MailPictureUseCase
import app.main.MainViewModel
import app.main.MainFragmentViewModel
import app.mapper.AccessRightMapper
import app.mapper.ActuatorMapper
import app.mapper.AdminActuatorMapper
import app.mapper.AdminContactMapper
import app.mapper.AdminResidentMapper
import app.mapper.AdminStaffMapper
import app.mapper.AdminVisitorMapper
import app.mapper.AlarmMapper
import app.mapper.AlarmSettingsMapper
import app.mapper.CommunicationMapper
import app.mapper.EntityMapper
import app.mapper.GroupMapper
import app.mapper.LabelMapper
import app.mapper.LocationMapper
import app.mapper.MailboxMapper
import app.mapper.MessageMapper
import app.mapper.NotificationMapper
import app.mapper.NotificationSettingsMapper
import app.mapper.PhoneNumbersMapper
import app.mapper.PictureMapper
import app.mapper.RoleMapper
import app.mapper.SiteMapper
import app.mapper.SmartwatchMapper
import app.mapper.TagMapper
import app.mapper.TagUsageMapper
import app.message.create.CreateMessageViewModel
import app.ui.MessageViewModel
import app.message.create.RecipientsViewModel
import app.messages.AuthorContactViewModel
import app.messages.GroupMembershipChecker
import app.messages.MessageByIdLoader
import app.messages.MessageListViewModel
import app.messages.MessageSender
import app.messages.RoleMembershipChecker
import app.network.ApiClient
import app.nfc.NfcViewModel
import app.notification.NotificationCenter
import app.notifications.NotificationsViewModel
import app.onboarding.OnboardingViewModel
import app.password.PasswordUseCase
import app.phonestatus.PhoneStatusReader
import app.phonestatus.PhoneStatusUpdater
import app.planning.AssignTeamUseCase
import app.planning.DeleteDutyPlanUseCase
import app.planning.GetDutyPlanUseCase
import app.planning.GetDutySlotsUseCase
import app.planning.GetTeamMembersUseCase
import app.planning.GetTeamUseCase
import app.planning.SaveDutyPlanUseCase
import app.planning.UnassignTeamUseCase
import app.repository.AppPreferences
import app.prefs.AlarmSoundPreference
import app.prefs.AutoLockPreference
import app.prefs.DisplayModePreference
import app.prefs.LanguagePreference
import app.prefs.NotificationPreference
import app.prefs.SitePreference
import app.prefs.UserPreference
import app.prefs.VibrationPreference
import refresh.usecase.RefreshLocationIfNeeded
import refresh.usecase.RefreshPersonIfNeeded
import app.repository.ActuatorRepository
import app.repository.AdminActuatorRepository
import app.repository.AdminContactRepository
import app.repository.AdminResidentRepository
import app.repository.AdminStaffRepository
import app.repository.AdminVisitorRepository
import app.repository.AlarmEventRepository
import app.repository.AlarmRepository
import app.repository.AlarmSettingsRepository
import app.repository.CallRepository
import app.repository.CommunicationRepository
import app.repository.ContactRepository
import app.repository.ContactableRepository
import app.repository.EnumRepository
import app.repository.GroupRepository
import app.repository.HistoryRepository
import app.repository.LabelRepository
import app.repository.LicenceRepository
import app.repository.LocationRepository
import app.repository.LoginRepository
import app.repository.MailboxRepository
import app.repository.MessageRepository
import app.repository.ModelRepository
import app.repository.NfcRepository
import app.repository.NotificationRepository
import app.repository.NotificationSettingsRepository
import app.repository.PersonRepository
import app.repository.PhoneNumbersRepository
import app.repository.PictureRepository
import app.repository.PlanningRepository
import app.repository.PreferenceRepository
import app.repository.RadioRepository
import app.repository.ResidentRepository
import app.repository.RightRepository
import app.repository.RoleRepository
import app.repository.RoomRepository
import app.repository.SiteConfigRepository
import app.repository.SiteRepository
import app.repository.SmartwatchRepository
import app.repository.StaffRepository
import app.repository.StatusRepository
import app.repository.SupportRepository
import app.repository.TagRepository
import app.repository.TagUsageRepository
import app.repository.VersionRepository
import app.repository.VisitorRepository
import app.resident.selection.ResidentSelectionViewModel
import resident.usecase.AccessRightsLoader
import resident.usecase.AdminResidentDeleter
import resident.usecase.AdminResidentListLoader
import resident.usecase.AdminResidentLoader
import resident.usecase.AdminResidentProfileLoader
import resident.usecase.AdminResidentSaver
import resident.usecase.AdminResidentSummaryLoader
import resident.usecase.AdminResidentUpdater
import resident.usecase.ResidentByIdLoader
import resident.usecase.ResidentListLoader
import resident.usecase.ResidentLoader
import resident.usecase.ResidentProfileLoader
import resident.usecase.ResidentSummaryListLoader
import app.rights.ContactEntryChecker
import app.rights.ContactRightsChecker
import permission.PermissionChecker
import permission.PermissionGranter
import permission.PermissionRevoker
import app.rooms.RoomsUseCase
import app.rooms.RoomsViewModel
import app.service.ConnectivityService
import app.service.PushService
import app.service.SyncService
import app.settings.SessionStore
import app.settings.SettingsStore
import app.settings.screen.SettingsViewModel
import app.settingsusecase.ContactableSyncUseCase
import settingsusecase.EmailSyncUseCase
import settingsusecase.NotificationSettingsHolder
import settingsusecase.NotificationSettingsReader
import settingsusecase.SettingsProvider
import settingsusecase.SettingsSyncUseCase
import app.siteinfo.SiteInfoUseCase
import app.siteinfo.SiteInfoViewModel
import app.sites.SiteSelectionViewModel
import app.usecase3.SmartwatchViewModel
import app.splash.SplashViewModel
import app.staff.ArchiveStaffUseCase
import app.staff.ChangePasswordUseCase
import app.staff.CreateStaffUseCase
import app.staff.DeleteStaffUseCase
import app.staff.GetAdminStaffListUseCase
import app.staff.GetAdminStaffPlanningUseCase
import app.staff.GetAdminStaffUseCase
import app.staff.GetAdminStatusUseCase
import app.staff.GetEnumValuesUseCase
import app.staff.GetStaffDetailUseCase
import app.staff.GetStaffFromIdUseCase
import app.staff.GetStaffListUseCase
import app.staff.GetStaffPlanningUseCase
import app.staff.GetStaffStatusUseCase
import app.staff.GetStaffUseCase
import app.staff.SetStaffPictureUseCase
import app.staff.SyncStaffUseCase
import app.staff.UpdateStaffUseCase
import app.startup.StartupUseCase
import app.support.SupportRequestUseCase
import app.icons.SupportMenuViewModel
import app.tags4.TagListViewModel
import app.tags4.TagUsageViewModel
import tags.CreateTagUseCase
import tags.EditTagUseCase
import tags.GetRadioInfoUseCase
import tags.GetRadioScheduleUseCase
import tags.GetRadioStatusUseCase
import tags.GetTagUseCase
import tags.SearchStationsUseCase
import tags.SearchTagsUseCase
import app.tags.UpdateTagUseCase
import app.tags3.TagsViewModel
import tagsearch.TagSearchViewModel
import app.tags6.TagCategoryWatcher
import app.tags6.TagFlagObserver
import app.tags6.TagLabelWatcher
import app.tagwatch.TagRepositoryProvider
import app.tags6.TagStatusObserver
import app.update.UpdateCheckUseCase
import app.usecase.ActuatorUseCase
import app.usecase.AlarmUseCase
import app.usecase.ContactableUseCase
import app.usecase.EnumUseCase
import app.usecase.GroupUseCase
import app.usecase.LocationUseCase
import app.usecase.MessageUseCase
import app.usecase.PersonUseCase
import app.usecase.RefreshPerson
import app.usecase.RingUseCase
import app.usecase.RoleUseCase
import visitor.DeleteAdminVisitorUseCase
import visitor.GetAdminVisitorByIdUseCase
import visitor.GetAdminVisitorHistoryUseCase
import visitor.GetAdminVisitorStatusUseCase
import visitor.GetVisitorDetailUseCase
import visitor.GetVisitorHistoryUseCase
import visitor.GetVisitorStatusUseCase
import visitor.GetVisitorUseCase
import visitor.RemoveAdminVisitorUseCase
import visitor.ResetAdminVisitorUseCase
import visitor.SaveAdminVisitorUseCase
import visitor.SearchVisitorsUseCase
import visitor.UpdateAdminVisitorUseCase
import ch.nornetor.data.local.ArchAppDatabase
import ch.nornetor.data.local.ConfigDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.new
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Nothing in this block runs when the module value is created. Each lambda runs only when Koin
 * first resolves its type, so a definition may depend on types declared further down, and the
 * order of lines does not decide what is built first. No entry sets createdAtStart, so every
 * single is constructed on its first request, not at start-up. The section headings only group
 * lines. An entry's lifetime comes from single or factory alone, so moving a line between sections
 * changes nothing, while switching its keyword changes whether its state is shared.
 */
val AppModuleDefinition = module {

    // Singletons: stores, mappers and services
    single { new(::SettingsStore) }
    // SessionStore and SettingsStore are singles, so every class whose constructor asks for either
    // receives the same object for as long as the Koin container lives. Anything one consumer
    // writes into it is what the next consumer reads.
    single { new(::SessionStore) }
    // One ApiClient serves every class that declares it as a constructor parameter, so any state
    // the client keeps between calls is shared across all repositories and use cases that inject
    // it.
    single { new(::ApiClient) }
    single { new(::NotificationCenter) }
    // ActuatorRepository sits among the stores and mappers instead of with the other repositories
    // further down. Being a single, it has the same one-instance lifetime they have.
    single { new(::ActuatorRepository) }
    // Mappers are singles: one instance of each type is handed to every repository and use case
    // that asks for it. A mapper that kept mutable fields would therefore share them across all
    // callers and any threads they run on.
    single { new(::AccessRightMapper) }
    single { new(::ActuatorMapper) }
    single { new(::AdminActuatorMapper) }
    single { new(::AdminResidentMapper) }
    single { new(::AdminStaffMapper) }
    single { new(::AdminVisitorMapper) }
    single { new(::AdminContactMapper) }
    single { new(::AlarmMapper) }
    single { new(::AlarmSettingsMapper) }
    single { new(::CommunicationMapper) }
    single { new(::EntityMapper) }
    single { new(::GroupMapper) }
    single { new(::LabelMapper) }
    single { new(::LocationMapper) }
    single { new(::MailboxMapper) }
    single { new(::MessageMapper) }
    single { new(::NotificationSettingsMapper) }
    single { new(::PictureMapper) }
    single { new(::PhoneNumbersMapper) }
    single { new(::RoleMapper) }
    single { new(::SmartwatchMapper) }
    single { new(::TagMapper) }
    single { new(::TagUsageMapper) }
    // A single that receives a factory-built type through its constructor, such as a DAO or a use
    // case, keeps the one instance it got at construction for its whole life; it is not handed a
    // fresh one per call. This holds for SyncService and for every other single in this module.
    single { new(::SyncService) }
    single { new(::SiteMapper) }
    single { new(::NotificationMapper) }

    // Main database and the DAOs it provides
    single(named("DATABASE")) {
        // The lambda's return type binds this definition to ArchAppDatabase under
        // named("DATABASE"), so only a get with that same qualifier finds it; a plain
        // get<ArchAppDatabase>() fails. Room builds the database from the class's annotations in a
        // file called arch_app_database. No migrations or destructive fallback are added, so if a
        // file already on the device has a schema version different from the one the class
        // declares, Room throws when the database is first opened. androidContext() throws unless
        // the Koin container was started with an Android context.
        Room.databaseBuilder(androidContext(), ArchAppDatabase::class.java, "arch_app_database").build()
    }
    // Each DAO factory looks up the one qualified database and calls a single getter on it, so all
    // thirteen DAOs below work on the same ArchAppDatabase instance and file. The DAO type a
    // consumer receives is that getter's return type. The qualifier is a plain string, so a
    // misspelt name still compiles but fails when first resolved. Example: a class asking for the
    // site DAO and the session DAO gets two objects from two factory calls, yet both lead to one
    // database and its one file.
    factory { get<ArchAppDatabase>(named("DATABASE")).getSiteDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getDeviceDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getSessionDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getKeyDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getStatusDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getProfileDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getPolicyDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getLogDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getRouteDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getRoleDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getTunnelDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getAccountDao() }
    factory { get<ArchAppDatabase>(named("DATABASE")).getServerDao() }

    // Database that is kept across sessions
    single(named("PERSISTENTDATABASE")) {
        // Built the same way as the main database, but bound to ConfigDatabase under
        // named("PERSISTENTDATABASE") and stored in a separate file, configDb. Clearing tables
        // through ArchAppDatabase leaves this file untouched, and each database has its own schema
        // version for Room to check on opening.
        Room.databaseBuilder(androidContext(), ConfigDatabase::class.java, "configDb").build()
    }
    // The only DAO taken from this database. Every request calls getConfigDao on the same
    // ConfigDatabase instance, so all consumers read and write the same tables.
    factory { get<ConfigDatabase>(named("PERSISTENTDATABASE")).getConfigDao() }

    // Repositories
    single { new(::AppPreferences) }
    single { new(::ConnectivityService) }
    // Repositories are singles, so any cached or observable data a repository holds is the same
    // for every use case and view model. Because use cases are factories, two use cases built at
    // different moments still read and write through one shared repository object.
    single { new(::AdminActuatorRepository) }
    single { new(::AdminContactRepository) }
    single { new(::AdminResidentRepository) }
    single { new(::AdminStaffRepository) }
    single { new(::AdminVisitorRepository) }
    single { new(::AlarmRepository) }
    single { new(::AlarmEventRepository) }
    single { new(::AlarmSettingsRepository) }
    single { new(::CallRepository) }
    single { new(::CommunicationRepository) }
    single { new(::ContactRepository) }
    single { new(::ContactableRepository) }
    single { new(::EnumRepository) }
    single { new(::GroupRepository) }
    single { new(::HistoryRepository) }
    single { new(::LabelRepository) }
    single { new(::LicenceRepository) }
    single { new(::LocationRepository) }
    single { new(::LoginRepository) }
    single { new(::MailboxRepository) }
    single { new(::MessageRepository) }
    single { new(::ModelRepository) }
    single { new(::NfcRepository) }
    single { new(::NotificationRepository) }
    single { new(::NotificationSettingsRepository) }
    single { new(::PersonRepository) }
    single { new(::PhoneNumbersRepository) }
    single { new(::PictureRepository) }
    single { new(::PlanningRepository) }
    single { new(::PreferenceRepository) }
    single { new(::RadioRepository) }
    single { new(::ResidentRepository) }
    single { new(::RightRepository) }
    single { new(::RoleRepository) }
    single { new(::RoomRepository) }
    // PushService is registered among the repositories and, as a single, exists once per container
    // like them. Any state it keeps is shared with every class that injects it.
    single { new(::PushService) }
    single { new(::SiteRepository) }
    single { new(::SiteConfigRepository) }
    single { new(::SmartwatchRepository) }
    single { new(::StaffRepository) }
    single { new(::StatusRepository) }
    single { new(::SupportRepository) }
    single { new(::TagRepository) }
    single { new(::TagUsageRepository) }
    single { new(::VersionRepository) }
    single { new(::VisitorRepository) }

    // Use cases, created anew on every request
    factory { new(::StartupUseCase) }
    // From here to the end, every entry is a factory: each get builds a new object and Koin keeps
    // no reference to it. A field a use case sets therefore lives only as long as the object that
    // asked for it. Example: two consecutive get<UpdateCheckUseCase>() calls return two different
    // objects. If its constructor takes a repository, both hold the same repository single, so
    // they share only what that repository stores.
    factory { new(::UpdateCheckUseCase) }
    factory { new(::GetAdminStaffPlanningUseCase) }
    factory { new(::SearchLoginUseCase) }
    factory { new(::GetTagDetailUseCase) }
    factory { new(::TrackNfcEventUseCase) }
    factory { new(::GetRadioStatusListUseCase) }
    factory { new(::GetPreferredContactHeaderUseCase) }
    factory { new(::GetVersionUseCase) }
    factory { new(::GetCallAvailabilityUseCase) }
    factory { new(::GetGroupsUseCase) }
    factory { new(::GetCommunicationPairUseCase) }
    factory { new(::GetRoleListUseCase) }
    factory { new(::GetSmartwatchUseCase) }
    factory { new(::LogoutUseCase) }
    factory { new(::SaveAlarmSettingsUseCase) }
    factory { new(::AcknowledgeAlarmUseCase) }
    // MessageListViewModel, and AuthorContactViewModel two lines below, are registered among the
    // use cases but are built like the view models further down: each request yields a new
    // instance with no link to any earlier one.
    factory { new(::MessageListViewModel) }
    factory { new(::GroupMembershipChecker) }
    factory { new(::AuthorContactViewModel) }
    factory { new(::GetTagByUidUseCase) }
    factory { new(::FindTagUseCase) }
    factory { new(::GetStaffSyncStatusUseCase) }
    factory { new(::GetStaffMembersUseCase) }
    factory { new(::ObserveStaffUseCase) }
    factory { new(::GetAlarmSettingsUseCase) }
    factory { new(::StorePersonUseCase) }
    factory { new(::HandleNfcEventUseCase) }
    factory { new(::GetNfcEventByUidUseCase) }
    factory { new(::GetLocaleUseCase) }
    factory { new(::SetRingtoneUseCase) }
    factory { new(::GetRightsStateUseCase) }
    factory { new(::CompareRightsUseCase) }
    factory { new(::GetAdminVisitorHistoryUseCase) }
    factory { new(::DeleteAdminVisitorUseCase) }
    factory { new(::GetVisitorDetailUseCase) }
    factory { new(::GetVisitorStatusUseCase) }
    factory { new(::UpdateAdminVisitorUseCase) }
    factory { new(::ResetAdminVisitorUseCase) }
    factory { new(::SetLocaleUseCase) }
    factory { new(::GetAlarmStatusUseCase) }
    factory { new(::GetAdminVisitorStatusUseCase) }
    factory { new(::GetMailboxUseCase) }
    factory { new(::GetVisitorUseCase) }
    factory { new(::GetAlarmUseCase) }
    factory { new(::GetAdminVisitorByIdUseCase) }
    factory { new(::GetVisitorHistoryUseCase) }
    factory { new(::SaveAdminVisitorUseCase) }

    factory { new(::ChangePasswordUseCase) }
    factory { new(::GetAdminStaffListUseCase) }
    factory { new(::GetStaffListUseCase) }
    factory { new(::ArchiveStaffUseCase) }
    factory { new(::CreateStaffUseCase) }
    factory { new(::SearchLocationUseCase) }
    factory { new(::GetLocationsUseCase) }
    factory { new(::GetAdminStaffUseCase) }
    factory { new(::GetStaffStatusUseCase) }
    factory { new(::GetStaffPlanningUseCase) }
    factory { new(::GetEnumValuesUseCase) }
    factory { new(::UpdateStaffUseCase) }
    factory { new(::GetAdminStatusUseCase) }
    factory { new(::SyncStaffUseCase) }
    factory { new(::UpdateCallStatusUseCase) }
    factory { new(::GetPersonListUseCase) }
    factory { new(::CheckPersonNameUseCase) }
    factory { new(::FindContactableByPhoneUseCase) }
    factory { new(::GetContactDisplayNameUseCase) }
    factory { new(::GetProfileNameUseCase) }
    factory { new(::GetSmartSiteUseCase) }
    factory { new(::AdminResidentSaver) }
    factory { new(::AccessRightsLoader) }
    factory { new(::AdminResidentDeleter) }
    factory { new(::AdminResidentListLoader) }
    factory { new(::AdminResidentProfileLoader) }
    factory { new(::AdminResidentSummaryLoader) }
    factory { new(::AdminResidentUpdater) }
    factory { new(::ResidentListLoader) }
    factory { new(::ResidentProfileLoader) }
    factory { new(::AdminResidentLoader) }
    factory { new(::DeleteStaffUseCase) }
    factory { new(::ObserveNfcEventUseCase) }
    factory { new(::GetRadioScheduleUseCase) }
    factory { new(::CreateTagUseCase) }
    factory { new(::EditTagUseCase) }
    factory { new(::GetTagUseCase) }
    factory { new(::SearchTagsUseCase) }
    factory { new(::GetRadioStatusUseCase) }
    factory { new(::UpdateTagUseCase) }
    factory { new(::GetRadioInfoUseCase) }
    factory { new(::SearchStationsUseCase) }
    factory { new(::LookupResidentNameUseCase) }
    factory { new(::GetAlarmRightsUseCase) }
    factory { new(::GetLoginStateUseCase) }
    factory { new(::GetStaffUseCase) }
    factory { new(::SetStaffPictureUseCase) }
    factory { new(::GetStaffFromIdUseCase) }

    factory { new(::GetStaffDetailUseCase) }
    factory { new(::RemoveAdminVisitorUseCase) }
    factory { new(::SearchVisitorsUseCase) }
    factory { new(::ResidentByIdLoader) }
    factory { new(::ResidentLoader) }
    factory { new(::ResidentSummaryListLoader) }
    factory { new(::GetRingtoneUseCase) }
    factory { new(::GetRightUseCase) }
    factory { new(::ObserveActuatorByIdUseCase) }
    factory { new(::ObserveActuatorStatusUseCase) }
    factory { new(::DeleteActuatorUseCase) }
    factory { new(::CreateActuatorUseCase) }
    factory { new(::ObserveActuatorTagsUseCase) }
    factory { new(::ObserveFilteredActuatorsUseCase) }
    factory { new(::UpdateActuatorGroupsUseCase) }
    factory { new(::UpdateAdminActuatorTagsUseCase) }
    factory { new(::UpdateAdminActuatorUseCase) }
    factory { new(::WritePreferenceUseCase) }
    factory { new(::CheckPreferredContactUseCase) }
    factory { new(::ObserveActuatorDetailUseCase) }
    factory { new(::ContactableSyncUseCase) }
    factory { new(::EmailSyncUseCase) }
    // NotificationSettingsHolder is a factory, so two consumers asking for it get two holders.
    // Whatever one holder keeps in its fields is seen only by the object that received it, and any
    // value meant to reach other consumers has to pass through a single.
    factory { new(::NotificationSettingsHolder) }
    factory { new(::SettingsSyncUseCase) }
    factory { new(::SearchResidentsUseCase) }
    factory { new(::SettingsProvider) }
    factory { new(::NotificationSettingsReader) }
    factory { new(::SortAlarmsUseCase) }
    factory { new(::SaveLoginUseCase) }
    factory { new(::GetRightsStateMapUseCase) }
    factory { new(::GetContactableSettingsUseCase) }
    factory { new(::StartCallUseCase) }
    factory { new(::GetResidentListUseCase) }
    factory { new(::SendSupportMailUseCase) }
    factory { new(::GetPersonByIdUseCase) }
    factory { new(::GetResidentUseCase) }
    factory { new(::AlarmPictureResolver) }
    factory { new(::AlarmSettingProvider) }
    factory { new(::ContactableSearchFilter) }
    factory { new(::FilterContactablesForSearch) }
    factory { new(::SupportMailSender) }
    factory { new(::LoginStateUseCase) }
    factory { new(::SyncEnabledCheck) }
    factory { new(::GetEnumUseCase) }
    factory { new(::ContactablesCheck) }
    factory { new(::GetRightStateUseCase) }
    factory { new(::RefreshPersonIfNeeded) }
    factory { new(::TagFlagObserver) }

    // These preference classes are factories: each consumer gets its own object, so a value cached
    // in one object's fields is not visible through another. Only what they read from or write to
    // shared singles or storage is common to all consumers.
    factory { new(::AutoLockPreference) }
    factory { new(::DisplayModePreference) }
    factory { new(::UserPreference) }
    factory { new(::SitePreference) }
    factory { new(::AlarmSoundPreference) }
    factory { new(::LanguagePreference) }
    factory { new(::NotificationPreference) }
    factory { new(::RefreshLocationIfNeeded) }
    factory { new(::GetDutyPlanUseCase) }
    factory { new(::GetDutySlotsUseCase) }
    factory { new(::SaveDutyPlanUseCase) }
    factory { new(::DeleteDutyPlanUseCase) }
    factory { new(::GetTeamUseCase) }
    factory { new(::GetTeamMembersUseCase) }
    factory { new(::AssignTeamUseCase) }
    factory { new(::UnassignTeamUseCase) }
    // ConnectivityReconnector is a factory while ConnectivityService is a single. Every consumer
    // gets its own reconnector, but if a reconnector's constructor asks for ConnectivityService,
    // it receives the one shared service.
    factory { new(::ConnectivityReconnector) }
    factory { new(::VibrationPreference) }
    factory { new(::ContactRightsChecker) }
    factory { new(::PermissionGranter) }
    factory { new(::PermissionRevoker) }
    factory { new(::PermissionChecker) }
    factory { new(::SupportRequestUseCase) }
    factory { new(::ContactEntryChecker) }
    factory { new(::TagListViewModel) }
    factory { new(::LocationExistenceChecker) }
    // Referred to by its full package name rather than an import. Koin binds it to the same class
    // either way, and new resolves its constructor parameters like every other entry.
    factory { new(::app.person.PersonExistenceChecker) }
    factory { new(::LocationLiveData) }
    factory { new(::SiteInfoUseCase) }
    factory { new(::HasRightUseCase) }
    // Some types are declared more than once; each later declaration is registered again
    factory { new(::TagListViewModel) }
    factory { new(::LocationLookup) }
    factory { new(::HasRightUseCase) }
    factory { new(::MessageSender) }
    factory { new(::RoleMembershipChecker) }
    factory { new(::LanguageOptions) }
    factory { new(::LocaleSplitter) }
    factory { new(::GetAlarmsUseCase) }
    factory { new(::MailPictureUseCase) }
    factory { new(::TagUsageViewModel) }
    factory { new(::RoomsUseCase) }
    factory { new(::GetAlarmsUseCase) }
    factory { new(::TagRepositoryProvider) }
    factory { new(::TagStatusObserver) }
    factory { new(::TagLabelWatcher) }
    factory { new(::TagCategoryWatcher) }
    factory { new(::LanguageOptions) }
    factory { new(::LocaleSplitter) }
    factory { new(::GetAlarmsUseCase) }

    factory { new(::TagUsageViewModel) }
    factory { new(::LanguagePreferenceReader) }
    factory { new(::LocaleUpdater) }
    factory { new(::LocaleFormatChecker) }
    factory { new(::LanguageCodeMapper) }
    factory { new(::DialerUseCase) }
    factory { new(::CheckSyncEnabledUseCase) }
    factory { new(::GetLockTimeUseCase) }
    factory { new(::PhoneStatusUpdater) }
    factory { new(::GetResidentListUseCase) }
    // A factory, so each class that injects EmergencyDialogController holds its own controller.
    // State kept inside one controller is not visible to another, even when both are in use at
    // once.
    factory { new(::EmergencyDialogController) }
    factory { new(::PasswordUseCase) }
    factory { new(::MessageByIdLoader) }
    factory { new(::LicenceUseCase) }
    factory { new(::ActuatorUseCase) }
    factory { new(::AlarmUseCase) }
    factory { new(::ContactableUseCase) }
    factory { new(::EnumUseCase) }
    factory { new(::GroupUseCase) }
    factory { new(::LocationUseCase) }
    factory { new(::MessageUseCase) }
    factory { new(::PersonUseCase) }
    // RefreshPerson here and RefreshPersonIfNeeded earlier are distinct types with separate
    // entries, so a constructor naming one is never given the other.
    factory { new(::RefreshPerson) }
    factory { new(::RingUseCase) }
    factory { new(::RoleUseCase) }
    factory { new(::ContactSortUseCase) }
    factory { new(::PhoneStatusReader) }
    factory { new(::ContactVisibilityUseCase) }
    // NotificationRecorder is built anew per request, unlike NotificationCenter near the top,
    // which is a single. Anything that must be shared between recorders has to live in a single
    // they both receive.
    factory { new(::NotificationRecorder) }

    // View models
    factory { new(::MainViewModel) }
    // Resolution example: a get<MainFragmentViewModel>() calls its constructor through new and
    // resolves each parameter in turn. A parameter typed as a repository returns the existing
    // single, while a parameter typed as a use case builds a new use case, whose own parameters
    // are resolved the same way. This continues until every chain ends at singles or parameterless
    // constructors.
    factory { new(::MainFragmentViewModel) }
    factory { new(::AboutViewModel) }
    factory { new(::AlarmListViewModel) }
    factory { new(::HistoryPersonsViewModel) }
    factory { new(::AdminActuatorViewModel) }
    factory { new(::AdminContactViewModel) }
    factory { new(::AdminRightsViewModel) }
    factory { new(::AdminStaffViewModel) }
    factory { new(::LabelsViewModel) }
    factory { new(::AdminVisitorViewModel) }
    factory { new(::EditTagViewModel) }
    factory { new(::PersonSelectionViewModel) }
    factory { new(::ResidentEditViewModel) }
    factory { new(::StaffSelectionViewModel) }
    factory { new(::StaffEditorViewModel) }
    factory { new(::ContactListViewModel) }
    factory { new(::FileBrowserViewModel) }
    factory { new(::CreateMessageViewModel) }

    // RecipientsViewModel and CreateMessageViewModel are separate factory entries, so each request
    // gives an unconnected instance. Data passed from one to the other has to go through a single
    // or be handed over by the caller.
    factory { new(::RecipientsViewModel) }
    factory { new(::MessageViewModel) }
    factory { new(::SupportMenuViewModel) }
    factory { new(::RoomsViewModel) }
    factory { new(::SiteInfoViewModel) }
    factory { new(::SiteViewModel) }
    factory { new(::SiteSelectionViewModel) }
    factory { new(::TagSearchViewModel) }
    factory { new(::TagsViewModel) }
    factory { new(::ProfileViewModel) }
    factory { new(::ResidentSelectionViewModel) }
    factory { new(::ActuatorListViewModel) }
    factory { new(::HelpVideoViewModel) }
    factory { new(::SettingsViewModel) }
    factory { new(::LoginViewModel) }
    factory { new(::ChangePasswordViewModel) }
    factory { new(::NotificationsViewModel) }
    factory { new(::CallViewModel) }
    factory { new(::SplashViewModel) }
    factory { new(::DashboardViewModel) }
    factory { new(::OnboardingViewModel) }
    factory { new(::PlanningViewModel) }
    factory { new(::NfcViewModel) }
    factory { new(::MailboxViewModel) }
    factory { new(::MailboxDetailViewModel) }
    factory { new(::SmartwatchViewModel) }
    factory { new(::LocationsViewModel) }
    // Koin checks a constructor's parameter types only when the class is first resolved. A view
    // model whose constructor names a type defined neither here nor in another loaded module
    // therefore fails with a resolution error on that first get, not when the module is loaded.
    factory { new(::RightsViewModel) }
}
