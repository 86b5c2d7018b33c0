/*
 * Builds a HistoryPersonsViewModel from five scope lookups: PersonUseCase, PersonListUseCase,
 * DeviceRepository, AlarmSettingsViewModel and LocationsUseCase. SingleDefinition1 can fulfil
 * DeviceRepository with EnumDataRepository. The lookups run left to right, so the first one that
 * cannot be resolved throws.
 */
package app.di

import app.alarm.history.HistoryPersonsViewModel
import app.repository.DeviceRepository
import app.usecase3.AlarmSettingsViewModel
import app.usecase3.LocationsUseCase
import app.usecase3.PersonListUseCase
import app.usecase3.PersonUseCase
import org.koin.core.scope.Scope

internal val ViewModelDefinition1: Function2<Scope, org.koin.core.parameter.ParametersHolder, HistoryPersonsViewModel> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    HistoryPersonsViewModel(scope.get<PersonUseCase>(PersonUseCase::class, null, null),
            scope.get<PersonListUseCase>(PersonListUseCase::class, null, null),
            scope.get<DeviceRepository>(DeviceRepository::class, null, null),
            scope.get<AlarmSettingsViewModel>(AlarmSettingsViewModel::class, null, null),
            scope.get<LocationsUseCase>(LocationsUseCase::class, null, null))
}
