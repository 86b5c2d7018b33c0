/*
 * Returns a LocationExistenceChecker backed by the scope's default LocationSource;
 * FactoryDefinition3 asks the scope for this same checker type.
 */
package app.di

import app.location.LocationExistenceChecker
import app.repository.LocationSource
import org.koin.core.scope.Scope

internal val FactoryDefinition112: Function2<Scope, org.koin.core.parameter.ParametersHolder, LocationExistenceChecker> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    LocationExistenceChecker(scope.get<LocationSource>(LocationSource::class, null, null))
}
