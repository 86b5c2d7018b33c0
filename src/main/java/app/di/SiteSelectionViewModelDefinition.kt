/*
 * Creates a SiteSelectionViewModel from SiteConfigRepository, DeviceRepository and AppPreferences,
 * resolved from the Koin scope in the constructor's parameter order.
 */
package app.di

import app.sites.SiteSelectionViewModel
import app.repository.SiteConfigRepository
import app.repository.DeviceRepository
import app.repository.AppPreferences

val SiteSelectionViewModelDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> SiteSelectionViewModel =
        { SiteSelectionViewModel(get(SiteConfigRepository::class, null, null), get(DeviceRepository::class, null, null), get(AppPreferences::class, null, null)) }
