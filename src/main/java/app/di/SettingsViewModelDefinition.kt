/*
 * Creates a SettingsViewModel whose only dependency is the scope's AppPreferences.
 */
package app.di

import app.settings.SettingsViewModel
import app.repository.AppPreferences

val SettingsViewModelDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> SettingsViewModel = { SettingsViewModel(get(AppPreferences::class, null, null)) }
