/*
 * Koin definition that creates a PersonStore backed by the AdminVisitorCache resolved from the
 * scope.
 */
package app.di

import app.repository.AdminVisitorCache
import app.usecase3.PersonStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderPersonStore : Function2<Scope, ParametersHolder, PersonStore> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PersonStore(scope.get<AdminVisitorCache>())
}
