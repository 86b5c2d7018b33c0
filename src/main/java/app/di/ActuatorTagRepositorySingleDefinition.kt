package app.di

import app.mapper.TagUsageMapper
import app.repository.ActuatorTagRepository
import app.repository2.TagUsageDataRepository
import app.network.ApiClient

/**
 * Callers get a TagUsageDataRepository, but only through the ActuatorTagRepository type.
 */
val ActuatorTagRepositorySingleDefinition: vo.a_2.(so.a_2) -> ActuatorTagRepository =
        { TagUsageDataRepository(e(ApiClient::class, null, null), e(TagUsageMapper::class, null, null)) }
