/*
 * Creates a LocationMapper with its no-argument constructor, so it needs nothing from the scope.
 */
package app.di

import app.mapper.LocationMapper
import org.koin.core.scope.Scope

internal val SingleDefinition3: Function2<Scope, org.koin.core.parameter.ParametersHolder, LocationMapper> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    LocationMapper()
}
