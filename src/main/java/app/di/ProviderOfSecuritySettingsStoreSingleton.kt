/*
 * Returns a new SecuritySettingsStoreImpl as the SettingsRepository type. Its constructor takes no
 * arguments, so nothing is read from the scope.
 */
package app.di

import app.repository.SettingsRepository
import app.repository2.SecuritySettingsStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfSecuritySettingsStoreSingleton : Function2<Scope, ParametersHolder, SettingsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository {
        return SecuritySettingsStoreImpl(
        )
    }
}
