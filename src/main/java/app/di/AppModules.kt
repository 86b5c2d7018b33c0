package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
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
}
