/*
 * Koin definition that builds a SettingsProvider from AppPreferences, UserProfileSource and
 * SystemInfoRepository, in that order; the latter two resolve through the module's singles that
 * are bound under exactly those interface types.
 */
package app.di

import app.repository.AppPreferences
import app.repository.SystemInfoRepository
import app.repository.UserProfileSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settingsusecase.SettingsProvider

internal object SettingsProviderFactory : Lambda<SettingsProvider>(2), Function2<Scope, ParametersHolder, SettingsProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsProvider {
        return SettingsProvider(scope.get(AppPreferences::class, null, null), scope.get(UserProfileSource::class, null, null), scope.get(SystemInfoRepository::class, null, null))
    }
}
