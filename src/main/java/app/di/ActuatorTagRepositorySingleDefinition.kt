/*
 * Supplies ActuatorTagRepository as a TagUsageDataRepository built from the ApiClient and
 * TagUsageMapper resolved in the calling Koin scope.
 */
package app.di

import app.mapper.TagUsageMapper
import app.repository.ActuatorTagRepository
import app.repository2.TagUsageDataRepository
import app.network.ApiClient

val ActuatorTagRepositorySingleDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ActuatorTagRepository =
        { TagUsageDataRepository(get(ApiClient::class, null, null), get(TagUsageMapper::class, null, null)) }
