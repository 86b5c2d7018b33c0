/*
 * Produces a RightStateUseCase for Koin, injecting the RightsRepository that the supplied scope
 * resolves.
 */
package app.di

import app.repository.RightsRepository
import app.usecase3.RightStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderRightStateUseCase : Function2<Scope, ParametersHolder, RightStateUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = RightStateUseCase(scope.get<RightsRepository>())
}
