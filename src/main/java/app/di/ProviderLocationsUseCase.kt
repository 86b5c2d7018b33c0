/*
 * Koin definition that creates a LocationsUseCase from the LocationSource resolved in the scope it
 * is invoked with.
 */
package app.di

import app.repository.LocationSource
import app.usecase3.LocationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderLocationsUseCase : Function2<Scope, ParametersHolder, LocationsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = LocationsUseCase(scope.get<LocationSource>())
}
