/*
 * Builds a LocationUseCase over the scope's LocationSource binding, so it receives whichever
 * LocationSource instance that definition yields.
 */
package app.di

import app.repository.LocationSource
import app.usecase3.LocationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderLocationUseCase : Function2<Scope, ParametersHolder, LocationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = LocationUseCase(scope.get<LocationSource>())
}
