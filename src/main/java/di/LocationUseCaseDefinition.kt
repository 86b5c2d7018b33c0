/*
 * Creates the app.usecase LocationUseCase, which is a different class from the app.usecase3
 * LocationUseCase of the same simple name, and passes it the scope's LocationSource binding as
 * locationRepository.
 */
package di

import app.repository.LocationSource
import app.usecase.LocationUseCase

internal object LocationUseCaseDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LocationUseCase> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): LocationUseCase {
        return LocationUseCase(locationRepository = p1.get(LocationSource::class, null, null))
    }
}
