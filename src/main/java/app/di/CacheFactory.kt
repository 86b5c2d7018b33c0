package app.di

import app.repository.ResidentRepository
import kotlin.jvm.internal.Lambda
import resident.usecase.ResidentLoader

/**
 * Factory provider for ResidentLoader.
 *
 * This provider is used by Koin to instantiate ResidentLoader with its dependencies.
 */
internal object CacheFactory : Lambda<ResidentLoader>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ResidentLoader> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return ResidentLoader instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): ResidentLoader =
        ResidentLoader(receiver.get(ResidentRepository::class, null, null))
}
