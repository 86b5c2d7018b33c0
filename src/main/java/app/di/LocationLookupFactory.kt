/*
 * Creates a LocationLookup around the LocationSource resolved from the Koin scope by type alone;
 * call-time parameters are discarded.
 */
package app.di

import app.location.LocationLookup
import app.repository.LocationSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationLookupFactory : Lambda<LocationLookup>(2), Function2<Scope, ParametersHolder, LocationLookup> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationLookup =
        LocationLookup(scope.get<LocationSource>(LocationSource::class, null, null))
}
