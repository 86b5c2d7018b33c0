/*
 * Creates a CallAvailability from two scope lookups, CommunicationRepository then AppPreferences,
 * which matches the constructor's parameter order; a missing definition for either makes
 * resolution fail.
 */
package app.di

import app.repository.AppPreferences
import app.repository.CommunicationRepository
import app.usecase3.CallAvailability
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderCallAvailability : Function2<Scope, ParametersHolder, CallAvailability> {
    override fun invoke(scope: Scope, params: ParametersHolder) = CallAvailability(scope.get<CommunicationRepository>(), scope.get<AppPreferences>())
}
