/*
 * Creates a LocationSearchViewModel2 with the location repository taken from the Koin scope, and
 * each invocation yields a fresh instance.
 */
package app.di

import app.usecase3.LocationSearchViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfLocationSearchViewModel2Factory : Function2<Scope, ParametersHolder, LocationSearchViewModel2> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationSearchViewModel2 {
        return LocationSearchViewModel2(
            locationRepository = scope.get(),
        )
    }
}
