/*
 * Builds a ContactableSettingsViewModel from AppPreferences and RoleRepository, resolved in that
 * order to match the constructor; a missing AppPreferences stops resolution before RoleRepository
 * is looked up.
 */
package app.di

import app.repository.AppPreferences
import app.repository.RoleRepository
import app.usecase3.ContactableSettingsViewModel
import org.koin.core.scope.Scope

internal val FactoryDefinition7: Function2<Scope, org.koin.core.parameter.ParametersHolder, ContactableSettingsViewModel> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    ContactableSettingsViewModel(scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<RoleRepository>(RoleRepository::class, null, null))
}
