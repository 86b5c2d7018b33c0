/*
 * Koin definition that builds a LocationDataRepository from the API client, LocationMapper and
 * LocationDao and returns it as LocationSource; being a single, it captures that DAO once, at
 * first lookup.
 */
package app.di

import app.dao.LocationDao
import app.mapper.LocationMapper
import app.network.ApiClient
import app.repository.LocationSource
import app.repository2.LocationDataRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleTaskRepositoryFactory : Lambda<LocationSource>(2), Function2<Scope, ParametersHolder, LocationSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationSource {
        return LocationDataRepository(scope.get(ApiClient::class, null, null), scope.get(LocationMapper::class, null, null), scope.get(LocationDao::class, null, null))
    }
}
