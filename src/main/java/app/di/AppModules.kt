/*
 * Declares the app's Koin module, which maps each injected type to the function that builds it and
 * to how long the result lives. Entries made with single keep one instance for the whole
 * container, and factory builds a new one on every lookup. Entries made with viewModel hand
 * construction to Android's ViewModel machinery, so an owner keeps its instance across
 * configuration changes. Most entries pass a ready-made definition object, while the later ones
 * use inline lambdas or constructor references that resolve each argument by type with get(). Two
 * databases are kept apart by name qualifiers, and the DAO entries fetch them by those names.
 */
package app.di

import di.AccountRepositoryDefinition
import di.ActuatorListViewModelDefinition
import di.AdminGroupRepositoryDefinition
import di.AlarmStatusViewModelDefinition
import di.AppPreferencesDefinition
import di.ContactListViewModelDefinition
import di.DeleteStaffUseCaseDefinition
import di.FeatureAvailabilityUseCaseDefinition
import di.GetAdminStaffUseCaseDefinition
import di.GetAdminVisitorByIdUseCaseDefinition
import di.GetStaffListUseCaseDefinition
import di.GetVisitorHistoryUseCaseDefinition
import di.LanguageCodeMapperDefinition
import di.LicenceValidityUseCaseDefinition
import di.LocaleSplitterDefinition
import di.LocaleUpdaterDefinition
import di.LocationUseCaseDefinition
import di.MessageUseCaseDefinition
import di.MessageViewModelDefinition
import di.ReportDownloadManagerDefinition
import di.RightsComparisonDefinition
import di.SiteInfoViewModelDefinition
import di.TagRepositoryHolderDefinition
import di.TagStatusObserverDefinition
import di.TagUsageViewModelDefinition
import di.UpdateStaffUseCaseDefinition
import org.koin.androidx.viewmodel.dsl.viewModel
import app.alarm.AlarmListViewModel
import app.locale.LanguageOptions
import app.mapper.AccessRightMapper
import app.person.PersonExistenceChecker
import app.usecase3.RightsStateMapUseCase
import app.usecase3.RightsStateUseCase
import app.usecase3.AlarmSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.android.ext.koin.androidContext
import permission.PermissionGranter
import app.resident.ResidentEditViewModel
import staff.AdminStaffViewModel
import di.AdminActuatorViewModelDefinition
import app.staff.ChangePasswordUseCase
import app.actuator.usecase.ObserveActuatorTagsUseCase
import visitor.GetVisitorDetailUseCase
import resident.usecase.ResidentByIdLoader
import app.usecase3.LocationSearch
import app.domain.GetAllContactsUseCase
import org.koin.dsl.module

/**
 * Building this module only records definitions; no instance is created until the module is loaded
 * into a Koin application and a type is first looked up, except for entries marked createdAtStart.
 * Because lookups happen lazily, entries can appear in any order relative to the ones they depend
 * on, and a missing dependency shows up only as a lookup failure when something first asks for it.
 */
val appModule = module {
    // Mappers and repositories
    single(definition = AlarmSettingsMapperFactory)
    single(definition = TagUsageMapperFactory)
    // Keyed by the return type declared on the factory object, RoleRepository, not by the
    // ContactableDataRepository it actually constructs; code must ask for RoleRepository, because
    // a lookup by the implementation class does not match this entry.
    single(definition = SingleRepositoryFactory)
    single(definition = SingleTaskRepositoryFactory)
    // Kept as a single, so every dependency it fetches when it is created, including the
    // ResidentDao and any other types registered as factories, is fetched once and held for as
    // long as the container lives instead of being fetched again per use.
    single(definition = ResidentRepositoryFactory)
    // The delete, update, remove and history visitor use cases below are factories that each ask
    // for AdminVisitorRepository, so although each use case object is new, they all receive this
    // one VisitorRepositoryImpl.
    single(definition = AdminVisitorRepositoryFactory)

    // DAOs
    factory(definition = DatabaseDaoFactory)

    // UseCases
    factory(definition = LoginSearchFactory)
    factory(definition = LoginStateUseCaseFactory)
    factory(definition = EnumViewModelFactory)
    factory(definition = RingUseCaseFactory)
    factory(definition = GetRadioStatusUseCaseFactory)
    factory(definition = EditTagUseCaseFactory)
    factory(definition = SupportMailSenderFactory)
    // SettingsProvider needs UserProfileSource and SystemInfoRepository, which the interface-typed
    // singles near the end of this block provide; if those bindings are removed, this lookup fails
    // at runtime rather than at compile time.
    factory(definition = SettingsProviderFactory)
    factory(definition = LicenceInfoUseCaseFactory)
    factory(definition = StaffHolderFactory)
    factory(definition = NfcEventHandlerFactory)
    factory(definition = NfcEventLiveViewModelFactory)
    factory(definition = NfcEventTrackerFactory)
    factory(definition = PreferredContactCheckFactory)
    factory(definition = GetStaffDetailUseCaseFactory)
    factory(definition = UpdateAdminVisitorUseCaseFactory)
    factory(definition = RemoveAdminVisitorUseCaseFactory)
    factory(definition = GetAdminVisitorHistoryUseCaseFactory)
    factory(definition = DeleteAdminVisitorUseCaseFactory)
    factory(definition = ActuatorUseCaseFactory)
    factory(definition = StaffSyncStatusFactory)

    // ViewModels
    viewModel(definition = ResidentSelectionViewModelFactory)
    // TagSearchViewModel is built from two use cases and a TagUsageViewModel fetched by type, so
    // the lifetime of the TagUsageViewModel entry decides whether that inner object is shared with
    // other screens.
    viewModel(definition = TagSearchViewModelFactory)
    viewModel(definition = StaffSelectionViewModelFactory)

    // Definition files, shared instances
    single(definition = AccountRepositoryDefinition) // AccountRepository
    single(definition = ActuatorMapper) // ActuatorMapper
    single(definition = ActuatorTagRepositorySingleDefinition) // ActuatorTagRepository
    // A factory placed among singles: each lookup builds a new object, unlike the shared
    // repositories around it.
    factory(definition = AdminContactManagerFactory) // UpdateContactInfosUseCase
    single(definition = AdminContactRepositoryDefinition) // AdminContactRepository
    single(definition = AdminDeviceRepositorySingleton) // AdminDeviceRepository
    single(definition = AdminGroupRepositoryDefinition) // AdminGroupRepository
    single(definition = AdminStaffMapperSingleton) // AdminStaffMapper
    single(definition = ConnectivityReconnectorSingleton) // ConnectivityReconnector
    single(definition = ContactRepositorySingleDefinition) // ContactRepository
    single(definition = ContextServiceSingleton) // MailboxSync
    single(definition = ContextSettingsProvider) // NotificationRecorder
    single(definition = ContextStoreSingleton) // AuthRepository
    // The named qualifier is part of the lookup key, so an unqualified get for ArchAppDatabase
    // does not match this entry; for that reason, DatabaseDaoFactory and the log-DAO factory below
    // both pass named("DATABASE").
    single(named("DATABASE"), definition = DatabaseProvider) // ArchAppDatabase, asked for by name
    single(definition = DefaultStoreProvider) // CallAudioStateNotifier
    single(definition = DisplayModeRepositorySingleDefinition) // DisplayModeRepository
    // With createdAtStart, the instance is built when Koin starts and creates its eager instances,
    // so every type it depends on must be resolvable at that moment, not only when a screen first
    // asks for it.
    single(createdAtStart = true, definition = EmergencyDialogControllerSingleDefinition) // EmergencyDialogController, made at start so it sees the first resumed activity
    single(definition = EmptySingleProvider) // LabelMapper
    single(definition = ExecutorProviderSingleton) // ExecutorProvider
    single(definition = GroupMapperSingleton) // GroupMapper
    single(definition = HelpVideoRepositorySingleton) // VisitorGroupRepository
    single(definition = ImageLoaderSingleton) // ImageLoader
    single(definition = LanguageCodeMapperDefinition) // LanguageCodeMapper
    single(definition = LicenceDataRepositorySingleton) // PermissionRepository
    single(definition = MessageMapperSingleDefinition) // MessageMapper
    single(definition = MultiDepSingleProvider) // AdminVisitorMapper
    single(definition = NotificationMapperDefinition) // NotificationMapper
    single(definition = NotificationParserSingleton) // NotificationParser
    single(definition = NotificationSettingsMapperSingleton) // NotificationSettingsMapper
    single(definition = PhoneNumbersMapperSingleton) // PhoneNumbersMapper
    single(definition = ProcessorSingleton) // ProfileRepository
    // These provider expressions are written with parentheses, so each one is evaluated when
    // single(...) runs during module construction, and its result is what Koin stores as the
    // definition; the single still caches whatever that definition builds.
    single(definition = ProviderOfActuatorDataRepositorySingleton()) // AdminActuatorRepository
    single(definition = ProviderOfAdminResidentMapperSingleton()) // AdminResidentMapper
    single(definition = ProviderOfAlarmDataRepositorySingleton()) // AlarmRepository
    single(definition = ProviderOfCommunicationMapperSingleton()) // CommunicationMapper
    single(definition = ProviderOfNetworkPingRepositorySingleton()) // NetworkNameProvider
    single(definition = ProviderOfPictureMapperSingleton()) // PictureMapper
    single(definition = ProviderOfSecuritySettingsStoreSingleton()) // SettingsRepository
    single(definition = ProviderPersonStore) // PersonStore
    single(definition = ReportDownloadManagerDefinition) // ReportDownloadManager
    single(definition = RightsRepositoryDefinition) // RightsRepository
    single(definition = ServiceDefinition()) // LocationRepository
    single(definition = ServiceProvider) // UserRepository
    single(definition = ServiceWithTwoDepsProvider) // ActuatorRepository
    single(definition = SessionRepositorySingleDefinition) // SessionRepository
    single(definition = SingleAccessStateRepository) // AccessStateRepository
    single(definition = SingleAdminSiteRepository) // AdminSiteRepository
    single(definition = SingleAlarmMapper) // AlarmMapper
    single(definition = SingleCommunicationRepository) // CommunicationRepository
    single(definition = SingleDefinition1) // DeviceRepository
    single(definition = SingleDefinition2) // VisitorRepository
    single(definition = SingleDefinition3) // LocationMapper
    single(definition = SingleDefinition4) // SmartwatchMapper
    single(definition = SingleDefinition5) // AdminAlarmRepository
    single(definition = SingleDefinition6) // PersonRepository
    single(definition = SingleDefinition7) // AdminContactMapper
    single(definition = SingleDefinition8) // ApiClient
    single(definition = SingleDepFactory) // ContactablesCheck
    single(definition = SingleDependencyProvider) // SiteInfoRepository
    single(definition = SingleMailboxMapper) // MailboxMapper
    single(definition = SinglePictureRepository) // PictureRepository
    single(definition = SingleTagMapper) // TagMapper
    single(definition = SingleWrapperFactory) // ProfileNameViewModel
    single(definition = SingletonContextDepsDefinition) // SiteConfigRepository
    single(definition = SingletonNoDepsDefinition) // EntityMapper
    single(definition = SingletonOneDepDefinition) // SMLHostnameVerifier
    single(definition = SingletonSevenDepsDefinition) // AdminActuatorMapper
    single(definition = SingletonSixDepsDefinition) // MessageRepository
    single(definition = SingletonTwoDepsDefinition) // SmartSiteRepository
    single(definition = StaffRepositoryDefinition) // StaffRepository
    single(definition = StandaloneSingletonProvider) // RoleMapper
    single(definition = TextCallbackSingleton) // TextCallback

    // Definition files, a new instance per lookup
    factory(definition = ActuatorUseCaseSpareOneFactoryDefinition) // ActuatorUseCaseSpareOne
    factory(definition = AdapterFactory) // PersonUseCase
    factory(definition = AdminContactsUseCaseFactory) // CreateContactUseCase
    factory(definition = AdminResidentLoaderFactory) // AdminResidentLoader
    factory(definition = AdminResidentProfileLoaderFactory) // AdminResidentProfileLoader
    factory(definition = AdminResidentSummaryLoaderFactoryDefinition) // AdminResidentSummaryLoader
    factory(definition = AlarmLookupUseCaseFactory) // AlarmLookupUseCase
    factory(definition = AlarmRightsViewModelFactoryDefinition) // AlarmRightsViewModel
    factory(definition = AlarmStatusViewModelDefinition) // AlarmStatusViewModel
    factory(definition = AlarmViewModelFactory) // AlarmViewModel
    factory(definition = AlarmWithCacheFactoryDefinition) // AlarmWithCache
    factory(definition = AlarmWithRefreshFactory) // AlarmWithRefresh
    // Unlike its neighbours, this entry is single, so every lookup of the type it builds returns
    // one shared instance rather than a new one.
    single(definition = AppPreferencesDefinition) // AppPreferences
    factory(definition = ArchDatabaseDaoFactory) // RightDao
    factory(definition = ArchDatabaseDefinition) // MessageDao2
    factory(definition = CacheFactory) // ResidentLoader
    factory(definition = ClientFactory) // TagFlagObserver
    factory(definition = ConfigServiceFactory) // EnumUseCase
    factory(definition = ContactDaoFactory) // ContactDao
    factory(definition = ContactDisplayNameFactory) // ContactDisplayName
    factory(definition = ContactEntryCheckerFactoryDefinition) // ContactEntryChecker
    factory(definition = ContactListUseCaseFactory) // GetContactInfosUseCase
    factory(definition = ContactRightsCheckerFactoryDefinition) // ContactRightsChecker
    factory(definition = ContactUseCaseFactoryDefinition) // ArchiveContactUseCase
    factory(definition = DatabaseDaoFactoryDefinition) // RoleDao
    factory(definition = DatabaseDefinition) // ModelDao
    factory(definition = DatabaseEntityFactoryDefinition) // LabelDao
    factory(definition = DefaultModelFactory) // LocaleFormatChecker
    factory(definition = DeleteStaffUseCaseDefinition) // DeleteStaffUseCase
    factory(definition = EmailSyncUseCase) // EmailSyncUseCase
    factory(definition = EnumDaoFactory) // EnumDao
    factory(definition = FactoryDefinition102) // PreferenceReader
    factory(definition = FactoryDefinition112) // LocationExistenceChecker
    factory(definition = FactoryDefinition122) // ResidentSearchViewModel
    factory(definition = FactoryDefinition132) // CreateStaffUseCase
    factory(definition = FactoryDefinition152) // AdminStatus
    factory(definition = FactoryDefinition162) // TagListViewModel
    factory(definition = FactoryDefinition172) // SyncEnabledCheck
    factory(definition = FactoryDefinition182) // PreferenceWriter
    factory(definition = FactoryDefinition2) // PhotoUrlResolver
    factory(definition = FactoryDefinition3) // RefreshLocationIfNeeded
    factory(definition = FactoryDefinition4) // AlarmsSorted
    factory(definition = FactoryDefinition5) // AccessRightsLoader
    factory(definition = FactoryDefinition6) // ArchiveStaffUseCase
    factory(definition = FactoryDefinition7) // ContactableSettingsViewModel
    factory(definition = FactoryDefinition9) // SearchTagsUseCase
    factory(definition = FactoryFlowDepDefinition) // GetServerVersionUseCase
    factory(definition = FactoryNoDepsDefinition) // ContactableSearchFilter
    factory(definition = FactoryOneDepAdapterDefinition) // FallbackNumberLookup
    factory(definition = FactoryOneDepDataDefinition) // MessageSender
    factory(definition = FactoryOneDepHolderDefinition) // ResidentListLoader
    factory(definition = FactoryOneDepLoaderDefinition) // PersonListUseCase
    factory(definition = FactoryOneDepMapperDefinition) // CreateLabelUseCase
    factory(definition = FactoryOneDepMapperTwoDefinition) // ActuatorUseCaseSpareTwo
    factory(definition = FactoryOneDepRepositoryDefinition) // RemoveLabelUseCase
    factory(definition = FactoryOneDepStoreDefinition) // AlarmSettingsUseCase
    factory(definition = FactoryOneDepUseCaseDefinition) // UpdateAdminActuatorTagsUseCase
    factory(definition = FactoryOneDepWrapperDefinition) // ContactableByPhoneLookup
    factory(definition = FactoryTwoDepsAdapterDefinition) // AuthorContactViewModel
    factory(definition = FactoryTwoDepsDefinition) // MessageListViewModel
    factory(definition = FactoryWithHandler) // AdminResidentUpdater
    factory(definition = FeatureAvailabilityUseCaseDefinition) // FeatureAvailabilityUseCase
    factory(definition = GatewayFactory) // GetVisitorUseCase
    factory(definition = GetAdminStaffPlanningUseCaseFactory) // GetAdminStaffPlanningUseCase
    factory(definition = GetAdminStaffUseCaseDefinition) // GetAdminStaffUseCase
    factory(definition = GetAdminStatusUseCaseFactory) // GetAdminStatusUseCase
    factory(definition = GetAdminVisitorByIdUseCaseDefinition) // GetAdminVisitorByIdUseCase
    factory(definition = GetAdminVisitorStatusUseCaseDefinition) // GetAdminVisitorStatusUseCase
    factory(definition = GetAlarmFactoryDefinition) // GetAlarm
    factory(definition = GetAllLabelsUseCaseFactoryDefinition) // GetAllLabelsUseCase
    factory(definition = GetEnumValuesUseCase) // GetEnumValuesUseCase
    factory(definition = GetRadioInfoUseCase) // GetRadioInfoUseCase
    factory(definition = GetStaffFromIdUseCase) // GetStaffFromIdUseCase
    factory(definition = GetStaffListUseCaseDefinition) // GetStaffListUseCase
    factory(definition = GetStaffPlanningUseCaseFactory) // GetStaffPlanningUseCase
    factory(definition = GetStaffStatusUseCaseFactory) // GetStaffStatusUseCase
    factory(definition = GetTagUseCase) // GetTagUseCase
    factory(definition = GetVisitorHistoryUseCaseDefinition) // GetVisitorHistoryUseCase
    factory(definition = GroupDaoDatabaseFactoryDefinition) // GroupDao
    factory(definition = GroupMembershipCheckerFactory) // GroupMembershipChecker
    factory(definition = GroupsUseCaseDefinition) // GroupsUseCase
    factory(definition = LicenceValidityUseCaseDefinition) // LicenceValidityUseCase
    factory(definition = LocalUseCaseFactory) // RightUseCase
    factory(definition = LocaleSplitterDefinition) // LocaleSplitter
    factory(definition = LocaleUpdaterDefinition) // LocaleUpdater
    factory(definition = LocationLookupFactory) // LocationLookup
    factory(definition = LocationUseCaseDefinition) // LocationUseCase
    factory(definition = LoginRepositoryHolderDefinition) // LoginRepositoryHolder
    factory(definition = LoginSaveUseCase) // LoginSaveUseCase
    factory(definition = MessageUseCaseDefinition) // MessageUseCase
    factory(definition = NotificationSettingsHolderFactoryDefinition) // NotificationSettingsHolder
    factory(definition = NotificationSettingsReaderFactory) // NotificationSettingsReader
    factory(definition = ObserveActuatorStatusUseCaseFactory) // ObserveActuatorStatusUseCase
    factory(definition = ObserveFilteredActuatorsUseCaseFactory) // ObserveFilteredActuatorsUseCase
    factory(definition = PairedDependencyFactory) // LicenceGateUseCase
    factory(definition = PairedServiceFactory) // LicenceExpiryUseCase
    factory(definition = PersonByIdUseCaseFactory) // PersonByIdUseCase
    factory(definition = PersonNameCheckDefinition) // PersonNameCheck
    factory(definition = PersonUseCaseFactoryDefinition) // PersonUseCase
    factory(definition = PrefLookupDFactoryDefinition) // GetLocalSiteNameUseCase
    factory(definition = PrefLookupEFactoryDefinition) // ContactNumberLookup
    factory(definition = PreferenceLockTimeViewModelFactory) // PreferenceLockTimeViewModel
    factory(definition = ProviderAdminResidentListLoader) // AdminResidentListLoader
    factory(definition = ProviderAlarmDao) // AlarmDao
    factory(definition = ProviderAlarmUseCase) // AlarmUseCase
    factory(definition = ProviderCallAvailability) // CallAvailability
    factory(definition = ProviderContactVisibilityUseCase) // ContactVisibilityUseCase
    factory(definition = ProviderGetRadioScheduleUseCase) // GetRadioScheduleUseCase
    factory(definition = ProviderGroupUseCase) // GroupUseCase
    factory(definition = ProviderLocationDao) // LocationDao
    factory(definition = ProviderLocationUseCase) // LocationUseCase
    factory(definition = ProviderLocationsUseCase) // LocationsUseCase
    factory(definition = ProviderMessageByIdLoader) // MessageByIdLoader
    factory(definition = ProviderOfAdminResidentDeleterFactory()) // AdminResidentDeleter
    factory(definition = ProviderOfAdminResidentSaverFactory()) // AdminResidentSaver
    factory(definition = ProviderOfAlarmPictureResolverFactory()) // AlarmPictureResolver
    factory(definition = ProviderOfAlarmSettingProviderFactory()) // AlarmSettingProvider
    factory(definition = ProviderOfContactDisplayNameResolverFactory()) // ContactDisplayNameResolver
    factory(definition = ProviderOfCreateTagUseCaseFactory()) // CreateTagUseCase
    factory(definition = ProviderOfGetAdminStaffListUseCaseFactory()) // GetAdminStaffListUseCase
    factory(definition = ProviderOfGetStaffUseCaseFactory()) // GetStaffUseCase
    factory(definition = ProviderOfGetVisitorStatusUseCaseFactory()) // GetVisitorStatusUseCase
    factory(definition = ProviderOfLanguagePreferenceReaderFactory()) // LanguagePreferenceReader
    factory(definition = ProviderOfLocationSearchViewModel2Factory()) // LocationSearchViewModel2
    factory(definition = ProviderOfNfcEventViewModelFactory()) // NfcEventViewModel
    factory(definition = ProviderOfRefreshPersonFactory()) // RefreshPerson
    factory(definition = ProviderOfResidentUseCaseFactory()) // ResidentUseCase
    factory(definition = ProviderOfRoleUseCaseFactory()) // RoleUseCase
    factory(definition = ProviderOfSubscriptionStateUseCaseFactory()) // SubscriptionStateUseCase
    factory(definition = ProviderPermissionChecker) // PermissionChecker
    factory(definition = ProviderPermissionRevoker) // PermissionRevoker
    factory(definition = ProviderPersonDao) // PersonDao
    factory(definition = ProviderPhoneStatusUpdater) // PhoneStatusUpdater
    factory(definition = ProviderRadioStatusViewModel) // RadioStatusViewModel
    factory(definition = ProviderRightStateUseCase) // RightStateUseCase
    factory(definition = RefreshPersonIfNeeded) // RefreshPersonIfNeeded
    // Also single despite the section heading, so what it builds is created once and then shared
    // by every caller.
    single(definition = RepositoryDefinition()) // AdminVisitorCache
    factory(definition = RepositoryFactory) // TagLabelWatcher
    factory(definition = ResidentDaoDatabaseFactoryDefinition) // ResidentDao
    factory(definition = ResidentListUseCaseFactory) // ResidentListUseCase
    factory(definition = ResidentNameLookupFactory) // ResidentNameLookup
    factory(definition = ResidentProfileLoaderFactory) // ResidentProfileLoader
    factory(definition = ResidentSummaryListLoaderFactory) // ResidentSummaryListLoader
    factory(definition = RightsComparisonDefinition) // RightsComparison
    factory(definition = RoleCheckerFactoryDefinition) // RoleChecker
    factory(definition = RoleListViewModelFactory) // RoleListViewModel
    factory(definition = RoleMembershipCheckerFactory) // RoleMembershipChecker
    factory(definition = SearchStationsUseCaseDefinition) // SearchStationsUseCase
    factory(definition = SettingsSyncUseCase) // SettingsSyncUseCase
    factory(definition = SimpleGatewayFactory) // SaveAdminVisitorUseCase
    factory(definition = SiteInfoViewModelDefinition) // SiteInfoViewModel
    factory(definition = SmartSiteViewModel) // SmartSiteViewModel
    factory(definition = SmartwatchViewModel) // SmartwatchViewModel
    factory(definition = StaffListUseCaseDefinition) // StaffListUseCase
    factory(definition = StandaloneFactory) // InitialLoading
    factory(definition = TagByUidViewModelDefinition) // TagByUidViewModel
    factory(definition = TagRepositoryHolderDefinition) // TagRepositoryHolder
    factory(definition = TagSearchFactory) // TagSearch
    factory(definition = TagStatusObserverDefinition) // TagStatusObserver
    factory(definition = TagUsageViewModelDefinition) // TagUsageViewModel
    factory(definition = UpdateActuatorGroupsUseCaseFactoryDefinition) // UpdateActuatorGroupsUseCase
    factory(definition = UpdateAdminActuatorUseCaseFactoryDefinition) // UpdateAdminActuatorUseCase
    factory(definition = UpdateCallStatusFactoryDefinition) // UpdateCallStatus
    factory(definition = StartCallFactoryDefinition) // StartCall
    factory(definition = FactoryWrapperDefinition) // GeneralSettingGate
    factory(definition = UpdateLabelUseCaseFactoryDefinition) // UpdateLabelUseCase
    factory(definition = UpdateStaffUseCaseDefinition) // UpdateStaffUseCase
    factory(definition = UserServiceFactory) // PersonListUseCase2
    factory(definition = WrapperFactory) // SetStaffPictureUseCase
    factory(definition = FactoryDefinition8) // NfcEventByUid
    factory(definition = LocationSearchViewModelDefinition) // LocationSearchViewModel
    factory(definition = ObserveActuatorByIdUseCaseFactory) // ObserveActuatorByIdUseCase
    factory(definition = ObserveActuatorDetailUseCaseFactory) // ObserveActuatorDetailUseCase
    factory(definition = ProviderAlarmSettingsHolder) // AlarmSettingsHolder
    factory(definition = ProviderLocationLiveData) // LocationLiveData
    factory(definition = ResetAdminVisitorUseCaseDefinition) // ResetAdminVisitorUseCase
    factory(definition = SearchVisitorsUseCase) // SearchVisitorsUseCase
    factory(definition = ResidentViewModelDefinition) // ResidentViewModel

    // Definition files, view models
    viewModel(definition = ActuatorListViewModelDefinition) // ActuatorListViewModel
    viewModel(definition = AdminRightsViewModelFactory) // AdminRightsViewModel
    viewModel(definition = CompositeViewModelDefinition) // LabelsViewModel
    viewModel(definition = ContactListViewModelDefinition) // ContactListViewModel
    viewModel(definition = ContextViewModelFactory) // OngoingCallViewModel
    viewModel(definition = ContextViewModelDefinition) // MainFragmentViewModel
    viewModel(definition = HelpVideoViewModelDefinition) // HelpVideoViewModel
    viewModel(definition = LoginSummaryViewModelDefinition) // LoginSummaryViewModel
    viewModel(definition = MessageViewModelDefinition) // MessageViewModel
    viewModel(definition = ProviderOfCreateMessageViewModel()) // CreateMessageViewModel
    viewModel(definition = ProviderOfMailPictureViewModel()) // MailPictureViewModel
    viewModel(definition = SiteSelectionViewModelDefinition) // SiteSelectionViewModel
    viewModel(definition = SiteViewModelFactory) // SiteViewModel
    viewModel(definition = StaffEditorViewModelDefinition) // StaffEditorViewModel
    viewModel(definition = ViewModelDefinition()) // TagViewModel
    viewModel(definition = ViewModelDefinition1) // HistoryPersonsViewModel
    viewModel(definition = ViewModelDefinition2) // AboutViewModel
    viewModel(definition = ViewModelDefinition4) // SupportMenuViewModel
    viewModel(definition = ViewModelOneDepDefinition) // GroupSelectionViewModel
    viewModel(definition = ViewModelPassword) // PasswordViewModel
    viewModel(definition = ViewModelProfile) // ProfileViewModel
    viewModel(definition = ViewModelRecipients) // RecipientsViewModel
    viewModel(definition = ViewModelTwoDepsDefinition) // UserSelectionViewModel
    viewModel(definition = ViewModelWithThreeDepsFactory) // ResidentViewModel
    viewModel(definition = TagViewModelDefinition) // TagViewModel
    viewModel(definition = AdminActuatorViewModelDefinition) // AdminActuatorViewModel
    viewModel(definition = ConfigViewModelFactory) // AdminStaffViewModel
    viewModel(definition = ListViewModelFactory) // AdminContactViewModel
    viewModel(definition = MainViewModelFactory) // AdminVisitorViewModel
    viewModel(definition = PersonSelectionViewModelFactory) // PersonSelectionViewModel
    viewModel(definition = EditTagViewModelDefinition) // EditTagViewModel
    viewModel(definition = ViewModelFourteenDepsDefinition) // TagsViewModel
    viewModel(definition = ViewModelSevenDepsDefinition) // SearchViewModel
    // Although it sits among the view models, this is a plain factory, so every lookup builds a
    // new object and no ViewModelStore retains it.
    factory(definition = FactoryThreeDepsDefinition) // FilterContactablesForSearch
    // Inline definition: get() takes its type from TagCategoryWatcher's constructor parameter and
    // resolves the unqualified entry for it, and the lambda runs on every lookup because this is a
    // factory.
    factory { app.tags6.TagCategoryWatcher(get()) }
    viewModel(definition = ProviderOfRoomsViewModel()) // RoomsViewModel
    viewModel(definition = ViewModelDefinition3) // FileBrowserViewModel
    viewModel(definition = ContactListViewModel) // ContactListViewModel

    // Injected types that no definition file builds; their implementations take the types above
    single<app.repository.UserProfileSource> { app.repository2.GeneralSettingDataRepository(get(), get()) }
    single<app.repository.AlarmRepository2> { notification2.NotificationSettingDataRepository(get(), get()) }
    single<app.repository.SystemInfoRepository> { app.repository2.SettingsDataRepository(get(), get()) }
    // The configuration database, kept across sessions apart from ArchAppDatabase
    single(named("PERSISTENTDATABASE")) { ch.nornetor.data.local.ConfigDatabase.create(androidContext()) }
    // Each lookup fetches the one named ConfigDatabase and calls getConfigDao() on it, so the
    // database stays shared while callers get whatever object that call returns.
    factory { get<ch.nornetor.data.local.ConfigDatabase>(named("PERSISTENTDATABASE")).getConfigDao() }
    // Each of these inline factories passes one argument, resolved by the type of the
    // constructor's parameter; SmartSiteMapper takes none, so each lookup simply constructs a new
    // one.
    factory { app.prefs.DeviceIdPrefLookup(get()) }
    factory { app.prefs.GetEnrollmentIdUseCase(get()) }
    factory { app.prefs.GetImeiUseCase(get()) }
    factory { app.prefs.SiteNamePrefLookup(get()) }
    factory { shared.ContactSectionGroup(get()) }
    factory { app.usecase3.CommunicationPairUseCase(get()) }
    factory { app.mapper.SmartSiteMapper() }
    // Room's MessageDao implementation, as MessageDataRepository takes it
    factory { get<ch.nornetor.data.local.ArchAppDatabase>(named("DATABASE")).getLogDao() }
    // factoryOf takes a constructor reference and resolves every parameter with an unqualified get
    // by its type, so these classes cannot receive the named databases; a constructor parameter
    // whose type has no entry makes the lookup fail.
    factoryOf(::RightsStateUseCase)
    factoryOf(::AlarmSettingsViewModel)
    factoryOf(::ChangePasswordUseCase)
    factoryOf(::ObserveActuatorTagsUseCase)
    factoryOf(::GetVisitorDetailUseCase)
    factoryOf(::ResidentByIdLoader)
    factoryOf(::LocationSearch)
    factoryOf(::GetAllContactsUseCase)
    factory { app.usecase3.TagViewModel(get()) }
    // singleOf keeps one AccessRightMapper, which both AdminVisitorRepositoryFactory and
    // ResidentRepositoryFactory receive, so the two repositories share the same mapper instance.
    singleOf(::AccessRightMapper)
    factoryOf(::LanguageOptions)
    factoryOf(::RightsStateMapUseCase)
    factoryOf(::PersonExistenceChecker)
    factoryOf(::PermissionGranter)
    // viewModelOf is the constructor-reference form of viewModel: parameters are resolved by type,
    // and the instance lives with its ViewModelStore owner.
    viewModelOf(::AlarmListViewModel)
    // Arguments are positional, and each get() infers its type from the matching constructor
    // parameter. Adding, removing or reordering a constructor parameter therefore requires the
    // same change to this list, and two parameters of one type resolve through the same
    // unqualified entry.
    viewModel { ResidentEditViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Built the same way: the get() calls must line up one-to-one with the constructor's
    // parameters, or the call does not compile unless the remaining parameters have defaults.
    viewModel { AdminStaffViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
