/*
 * Creates a PhoneStatusUpdater from the scope's AccessStateRepository and AppPreferences, resolved
 * in constructor order; a missing definition for either stops resolution.
 */
package app.di

import app.phonestatus.PhoneStatusUpdater
import app.repository.AccessStateRepository
import app.repository.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderPhoneStatusUpdater : Function2<Scope, ParametersHolder, PhoneStatusUpdater> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PhoneStatusUpdater(scope.get<AccessStateRepository>(), scope.get<AppPreferences>())
}
