package app.di

import di.AccountRepositoryDefinition
import di.ActuatorListViewModelDefinition
import di.AdminActuatorViewModelDefinition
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
import di.StaffMapperDefinition
import di.TagRepositoryHolderDefinition
import di.TagStatusObserverDefinition
import di.TagUsageViewModelDefinition
import di.UpdateStaffUseCaseDefinition
import org.koin.androidx.viewmodel.dsl.viewModel
import app.alarm.AlarmListViewModel
import app.locale.LanguageOptions
import app.mapper.AccessRightMapper
import app.person.PersonExistenceChecker
import app.resident.ResidentEditViewModel
import app.tags.TagViewModel
import app.usecase3.RightsStateMapUseCase
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import permission.PermissionGranter
import staff.AdminStaffViewModel
import org.koin.dsl.module

/**
 * Definition order here does not matter. Koin resolves each dependency by type when it is first
 * requested, so an entry may refer to one declared further down.
 */
val appModule = module {
    // Mappers and repositories
    single(definition = AlarmSettingsMapperFactory)
    single(definition = TagUsageMapperFactory)
    // A single keeps one instance for the container's lifetime, shared by every consumer. Each
    // factory below builds a new object on every lookup.
    single(definition = SingleRepositoryFactory)
    single(definition = SingleTaskRepositoryFactory)
    single(definition = ResidentRepositoryFactory)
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
    viewModel(definition = TagSearchViewModelFactory)
    viewModel(definition = StaffSelectionViewModelFactory)

    // Definition files, shared instances
    single(definition = AccountRepositoryDefinition) // AccountRepository
    single(definition = ActuatorMapper) // ActuatorMapper
    single(definition = ActuatorTagRepositorySingleDefinition) // ActuatorTagRepository
    factory(definition = AdminContactManagerFactory) // UpdateContactInfosUseCase
    single(definition = AdminContactRepository) // AdminContactRepository
    single(definition = AdminDeviceRepositorySingleton) // AdminDeviceRepository
    single(definition = AdminGroupRepositoryDefinition) // AdminGroupRepository
    single(definition = AdminStaffMapperSingleton) // AdminStaffMapper
    single(definition = ConnectivityReconnectorSingleton) // ConnectivityReconnector
    single(definition = ContactRepositorySingleDefinition) // ContactRepository
    single(definition = ContactableRepository) // ContactableRepository
    single(definition = ContextServiceSingleton) // MailboxSync
    single(definition = ContextSettingsProvider) // NotificationRecorder
    single(definition = ContextStoreSingleton) // AuthRepository
    single(named("DATABASE"), definition = DatabaseProvider) // ArchAppDatabase, asked for by name
    single(definition = DefaultStoreProvider) // CallAudioStateNotifier
    single(definition = DisplayModeRepositorySingleDefinition) // DisplayModeRepository
    single(definition = EmergencyDialogControllerSingleDefinition) // EmergencyDialogController
    single(definition = EmptySingleProvider) // LabelMapper
    single(definition = ExecutorProviderSingleton) // ExecutorProvider
    single(definition = FactoryDefinition142) // AdminResidentMapper
    single(definition = GroupMapperSingleton) // GroupMapper
    single(definition = HelpVideoRepositorySingleton) // VisitorGroupRepository
    single(definition = ImageLoaderSingleton) // ImageLoader
    single(definition = LanguageCodeMapperDefinition) // LanguageCodeMapper
    single(definition = LicenceDataRepositorySingleton) // PermissionRepository
    single(definition = MessageMapperSingleDefinition) // MessageMapper
    single(definition = MultiDepSingleProvider) // AdminVisitorMapper
    single(definition = NotificationMapper) // NotificationMapper
    single(definition = NotificationParserSingleton) // NotificationParser
    single(definition = NotificationSettingsMapperSingleton) // NotificationSettingsMapper
    single(definition = PhoneNumbersMapperSingleton) // PhoneNumbersMapper
    single(definition = ProcessorSingleton) // ProfileRepository
    single(definition = ProviderOfActuatorDataRepositorySingleton()) // AdminActuatorRepository
    single(definition = ProviderOfAdminResidentMapperSingleton()) // AdminResidentMapper
    single(definition = ProviderOfAlarmDataRepositorySingleton()) // AlarmRepository
    single(definition = ProviderOfCommunicationMapperSingleton()) // CommunicationMapper
    single(definition = ProviderOfNetworkPingRepositorySingleton()) // NetworkNameProvider
    single(definition = ProviderOfPictureMapperSingleton()) // PictureMapper
    single(definition = ProviderOfResidentMapperSingleton()) // ResidentMapper
    single(definition = ProviderOfSecuritySettingsStoreSingleton()) // SettingsRepository
    single(definition = ProviderPersonStore) // PersonStore
    single(definition = ReportDownloadManagerDefinition) // ReportDownloadManager
    single(definition = RightsRepository) // RightsRepository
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
    single(definition = StaffMapperDefinition) // StaffMapper
    single(definition = StaffRepository) // StaffRepository
    single(definition = StandaloneSingletonProvider) // RoleMapper
    single(definition = TextCallbackSingleton) // TextCallback

    // Definition files, a new instance per lookup
    factory(definition = ActuatorUseCaseSpareOneFactoryDefinition) // ActuatorUseCaseSpareOne
    factory(definition = AdapterFactory) // PersonUseCase
    factory(definition = AdminContactsUseCaseFactory) // CreateContactUseCase
    factory(definition = AdminResidentLoaderFactory) // AdminResidentLoader
    factory(definition = AdminResidentProfileLoaderFactory) // AdminResidentProfileLoader
    factory(definition = AdminResidentSummaryLoaderFactoryDefinition) // AdminResidentSummaryLoader
    factory(definition = AdminVisitorProviderFactory) // AdminVisitorProvider
    factory(definition = AlarmLookupUseCaseFactory) // AlarmLookupUseCase
    factory(definition = AlarmRightsViewModelFactoryDefinition) // AlarmRightsViewModel
    factory(definition = AlarmStatusViewModelDefinition) // AlarmStatusViewModel
    factory(definition = AlarmViewModelFactory) // AlarmViewModel
    factory(definition = AlarmWithCacheFactoryDefinition) // AlarmWithCache
    factory(definition = AlarmWithRefreshFactory) // AlarmWithRefresh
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
    factory(definition = FactoryDefinition8) // NfcEventByUid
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
    factory(definition = FactoryThreeDepsDefinition) // FilterContactablesForSearch
    factory(definition = FactoryTwoDepsAdapterDefinition) // AuthorContactViewModel
    factory(definition = FactoryTwoDepsDefinition) // MessageListViewModel
    factory(definition = FactoryWithHandler) // AdminResidentUpdater
    factory(definition = FactoryWrapperDefinition) // GeneralSettingGate
    factory(definition = FeatureAvailabilityUseCaseDefinition) // FeatureAvailabilityUseCase
    factory(definition = GatewayFactory) // GetVisitorUseCase
    factory(definition = GetAdminStaffPlanningUseCaseFactory) // GetAdminStaffPlanningUseCase
    factory(definition = GetAdminStaffUseCaseDefinition) // GetAdminStaffUseCase
    factory(definition = GetAdminStatusUseCaseFactory) // GetAdminStatusUseCase
    factory(definition = GetAdminVisitorByIdUseCaseDefinition) // GetAdminVisitorByIdUseCase
    factory(definition = GetAdminVisitorStatusUseCase) // GetAdminVisitorStatusUseCase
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
    factory(definition = GroupsUseCase) // GroupsUseCase
    factory(definition = LicenceValidityUseCaseDefinition) // LicenceValidityUseCase
    factory(definition = LocalUseCaseFactory) // RightUseCase
    factory(definition = LocaleSplitterDefinition) // LocaleSplitter
    factory(definition = LocaleUpdaterDefinition) // LocaleUpdater
    factory(definition = LocationLookupFactory) // LocationLookup
    factory(definition = LocationSearchViewModel) // LocationSearchViewModel
    factory(definition = LocationUseCaseDefinition) // LocationUseCase
    factory(definition = LoginRepositoryHolder) // LoginRepositoryHolder
    factory(definition = LoginSaveUseCase) // LoginSaveUseCase
    factory(definition = MessageUseCaseDefinition) // MessageUseCase
    factory(definition = NotificationSettingsHolderFactoryDefinition) // NotificationSettingsHolder
    factory(definition = NotificationSettingsReaderFactory) // NotificationSettingsReader
    factory(definition = ObserveActuatorByIdUseCaseFactory) // ObserveActuatorByIdUseCase
    factory(definition = ObserveActuatorDetailUseCaseFactory) // ObserveActuatorDetailUseCase
    factory(definition = ObserveActuatorStatusUseCaseFactory) // ObserveActuatorStatusUseCase
    factory(definition = ObserveFilteredActuatorsUseCaseFactory) // ObserveFilteredActuatorsUseCase
    factory(definition = PairedDependencyFactory) // LicenceGateUseCase
    factory(definition = PairedServiceFactory) // LicenceExpiryUseCase
    factory(definition = PersonByIdUseCaseFactory) // PersonByIdUseCase
    factory(definition = PersonNameCheck) // PersonNameCheck
    factory(definition = PersonUseCaseFactoryDefinition) // PersonUseCase
    factory(definition = PrefLookupDFactoryDefinition) // GetLocalSiteNameUseCase
    factory(definition = PrefLookupEFactoryDefinition) // ContactNumberLookup
    factory(definition = PrefLookupFactory) // PrefLookup
    factory(definition = PreferenceLockTimeViewModelFactory) // PreferenceLockTimeViewModel
    factory(definition = PreferencesLookupUseCaseFactory) // PreferencesLookupUseCase
    factory(definition = PreferencesUseCaseFactory) // PreferencesUseCase
    factory(definition = ProviderAdminResidentListLoader) // AdminResidentListLoader
    factory(definition = ProviderAlarmDao) // AlarmDao
    factory(definition = ProviderAlarmSettingsHolder) // AlarmSettingsHolder
    factory(definition = ProviderAlarmUseCase) // AlarmUseCase
    factory(definition = ProviderCallAvailability) // CallAvailability
    factory(definition = ProviderContactVisibilityUseCase) // ContactVisibilityUseCase
    factory(definition = ProviderGetRadioScheduleUseCase) // GetRadioScheduleUseCase
    factory(definition = ProviderGroupUseCase) // GroupUseCase
    factory(definition = ProviderLocationDao) // LocationDao
    factory(definition = ProviderLocationLiveData) // LocationLiveData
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
    single(definition = RepositoryDefinition()) // AdminVisitorCache
    factory(definition = RepositoryFactory) // TagLabelWatcher
    factory(definition = ResetAdminVisitorUseCase) // ResetAdminVisitorUseCase
    factory(definition = ResidentDaoDatabaseFactoryDefinition) // ResidentDao
    factory(definition = ResidentListUseCaseFactory) // ResidentListUseCase
    factory(definition = ResidentNameLookupFactory) // ResidentNameLookup
    factory(definition = ResidentProfileLoaderFactory) // ResidentProfileLoader
    factory(definition = ResidentSummaryListLoaderFactory) // ResidentSummaryListLoader
    factory(definition = RightsComparisonDefinition) // RightsComparison
    factory(definition = RoleCheckerFactoryDefinition) // RoleChecker
    factory(definition = RoleListViewModelFactory) // RoleListViewModel
    factory(definition = RoleMembershipCheckerFactory) // RoleMembershipChecker
    factory(definition = SearchStationsUseCase) // SearchStationsUseCase
    factory(definition = SearchVisitorsUseCase) // SearchVisitorsUseCase
    factory(definition = SettingsSyncUseCase) // SettingsSyncUseCase
    factory(definition = SimpleGatewayFactory) // SaveAdminVisitorUseCase
    factory(definition = SiteInfoViewModelDefinition) // SiteInfoViewModel
    factory(definition = SmartSiteViewModel) // SmartSiteViewModel
    factory(definition = SmartwatchViewModel) // SmartwatchViewModel
    factory(definition = StaffListUseCase) // StaffListUseCase
    factory(definition = StandaloneFactory) // InitialLoading
    factory(definition = StartCallFactoryDefinition) // StartCall
    factory(definition = TagByUidViewModel) // TagByUidViewModel
    factory(definition = TagRepositoryHolderDefinition) // TagRepositoryHolder
    factory(definition = TagSearchFactory) // TagSearch
    factory(definition = TagStatusObserverDefinition) // TagStatusObserver
    factory(definition = TagUsageViewModelDefinition) // TagUsageViewModel
    factory(definition = UpdateActuatorGroupsUseCaseFactoryDefinition) // UpdateActuatorGroupsUseCase
    factory(definition = UpdateAdminActuatorUseCaseFactoryDefinition) // UpdateAdminActuatorUseCase
    factory(definition = UpdateCallStatusFactoryDefinition) // UpdateCallStatus
    factory(definition = UpdateLabelUseCaseFactoryDefinition) // UpdateLabelUseCase
    factory(definition = UpdateStaffUseCaseDefinition) // UpdateStaffUseCase
    factory(definition = UserServiceFactory) // PersonListUseCase2
    factory(definition = UserUseCase) // UserUseCase
    factory(definition = WrapperFactory) // SetStaffPictureUseCase

    // Definition files, view models
    viewModel(definition = ActuatorListViewModelDefinition) // ActuatorListViewModel
    viewModel(definition = AdminActuatorViewModelDefinition) // AdminActuatorViewModel
    viewModel(definition = AdminRightsViewModelFactory) // AdminRightsViewModel
    viewModel(definition = CompositeViewModelDefinition) // LabelsViewModel
    viewModel(definition = ConfigViewModelFactory) // AdminStaffViewModel
    viewModel(definition = ContactListViewModel) // ContactListViewModel
    viewModel(definition = ContactListViewModelDefinition) // ContactListViewModel
    viewModel(definition = ContextViewModelDefinition) // MainFragmentViewModel
    viewModel(definition = ContextViewModelFactory) // OngoingCallViewModel
    viewModel(definition = EditTagViewModel) // EditTagViewModel
    viewModel(definition = HelpVideoViewModelDefinition) // HelpVideoViewModel
    viewModel(definition = ListViewModelFactory) // AdminContactViewModel
    viewModel(definition = LoginSummaryViewModelDefinition) // LoginSummaryViewModel
    viewModel(definition = MainViewModelFactory) // AdminVisitorViewModel
    viewModel(definition = MessageViewModelDefinition) // MessageViewModel
    viewModel(definition = PersonSelectionViewModelFactory) // PersonSelectionViewModel
    viewModel(definition = ProviderOfCreateMessageViewModel()) // CreateMessageViewModel
    viewModel(definition = ProviderOfDefaultViewModel()) // DefaultViewModel
    viewModel(definition = ProviderOfGalvoToViewModel()) // GalvoToViewModel
    viewModel(definition = ProviderOfRightViewModel()) // RightViewModel
    viewModel(definition = ProviderOfRoomsViewModel()) // RoomsViewModel
    viewModel(definition = ResidentViewModel) // ResidentViewModel
    viewModel(definition = SettingsViewModelDefinition) // SettingsViewModel
    viewModel(definition = SiteSelectionViewModelDefinition) // SiteSelectionViewModel
    viewModel(definition = SiteViewModelFactory) // SiteViewModel
    viewModel(definition = StaffEditorViewModelDefinition) // StaffEditorViewModel
    viewModel(definition = TagViewModel) // TagViewModel
    viewModel(definition = ViewModelDefinition()) // TagViewModel
    viewModel(definition = ViewModelDefinition1) // HistoryPersonsViewModel
    viewModel(definition = ViewModelDefinition2) // AboutViewModel
    viewModel(definition = ViewModelDefinition3) // FileBrowserViewModel
    viewModel(definition = ViewModelDefinition4) // SupportMenuViewModel
    viewModel(definition = ViewModelFourteenDepsDefinition) // TagsViewModel
    viewModel(definition = ViewModelOneDepDefinition) // GroupSelectionViewModel
    viewModel(definition = ViewModelPassword) // PasswordViewModel
    viewModel(definition = ViewModelProfile) // ProfileViewModel
    viewModel(definition = ViewModelRecipients) // RecipientsViewModel
    viewModel(definition = ViewModelSevenDepsDefinition) // SearchViewModel
    viewModel(definition = ViewModelSiteState) // SiteStateViewModel
    viewModel(definition = ViewModelTwoDepsDefinition) // UserSelectionViewModel
    viewModel(definition = ViewModelWithThreeDepsFactory) // ResidentViewModel

    // Injected types that no definition file builds; their implementations take the types above
    single<app.repository.UserProfileSource> { app.repository2.GeneralSettingDataRepository(get(), get()) }
    single<app.repository.AlarmRepository2> { notification2.NotificationSettingDataRepository(get(), get()) }
    factory { app.prefs.DeviceIdPrefLookup(get()) }
    factory { app.prefs.GetEnrollmentIdUseCase(get()) }
    factory { app.prefs.GetImeiUseCase(get()) }
    factory { app.prefs.SiteNamePrefLookup(get()) }
    factory { shared.ContactSectionGroup(get()) }
    singleOf(::AccessRightMapper)
    factoryOf(::LanguageOptions)
    factoryOf(::RightsStateMapUseCase)
    factoryOf(::PersonExistenceChecker)
    factoryOf(::PermissionGranter)
    viewModelOf(::AlarmListViewModel)
    viewModelOf(::ResidentEditViewModel)
    viewModelOf(::TagViewModel)
    viewModelOf(::AdminStaffViewModel)
}
