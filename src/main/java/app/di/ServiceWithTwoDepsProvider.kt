package app.di

import app.mapper.TagMapper
import app.network.ApiClient
import app.repository.ActuatorRepository
import app.repository2.TagDataRepository
import kotlin.jvm.internal.Lambda

/**
 * Singleton provider for ActuatorRepository, backed by TagDataRepository.
 *
 * This provider is used by Koin to instantiate TagDataRepository with its dependencies.
 */
internal object ServiceWithTwoDepsProvider : Lambda<ActuatorRepository>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ActuatorRepository> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return TagDataRepository instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): ActuatorRepository =
        TagDataRepository(
            receiver.get(ApiClient::class, null, null),
            receiver.get(TagMapper::class, null, null)
        )
}
