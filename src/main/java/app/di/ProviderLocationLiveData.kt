/*
 * Koin definition that creates a LocationLiveData fed by the LocationSource resolved from the
 * current scope.
 */
package app.di

import app.location.LocationLiveData
import app.repository.LocationSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderLocationLiveData : Function2<Scope, ParametersHolder, LocationLiveData> {
    override fun invoke(scope: Scope, params: ParametersHolder) = LocationLiveData(scope.get<LocationSource>())
}
