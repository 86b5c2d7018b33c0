package app.di

import app.sites.SiteSelectionViewModel
import app.repository.SiteConfigRepository
import app.repository.DeviceRepository
import app.repository.AppPreferences

/**
 * Arguments are positional: site config, device, then preferences, in constructor order.
 */
val SiteSelectionViewModelDefinition: vo.a_2.(so.a_2) -> SiteSelectionViewModel =
        { SiteSelectionViewModel(e(SiteConfigRepository::class, null, null), e(DeviceRepository::class, null, null), e(AppPreferences::class, null, null)) }
