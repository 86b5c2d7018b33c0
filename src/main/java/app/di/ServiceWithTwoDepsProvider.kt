package app.di

import app.mapper.TagMapper
import app.network.ApiClient
import app.repository.ActuatorRepository
import app.repository2.TagDataRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for ActuatorRepository, backed by TagDataRepository.
 *
 * This provider is used by Koin to instantiate TagDataRepository with its dependencies.
 */
internal object ServiceWithTwoDepsProvider : Lambda<ActuatorRepository>(2), Function2<vo.a_2, so.a_2, ActuatorRepository> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return TagDataRepository instance
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): ActuatorRepository =
        TagDataRepository(
            receiver.e(ApiClient::class, null, null),
            receiver.e(TagMapper::class, null, null)
        )
}
