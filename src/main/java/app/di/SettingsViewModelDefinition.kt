package app.di

import app.settings.SettingsViewModel
import app.repository.AppPreferences

/**
 * SettingsViewModel reads only AppPreferences; it receives no other dependency.
 */
val SettingsViewModelDefinition: vo.a_2.(so.a_2) -> SettingsViewModel = { SettingsViewModel(e(AppPreferences::class, null, null)) }
