package app.di

import app.repository.ResidentRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import resident.usecase.ResidentLoader

/**
 * Factory provider for ResidentLoader.
 *
 * This provider is used by Koin to instantiate ResidentLoader with its dependencies.
 */
internal object CacheFactory : Lambda<ResidentLoader>(2), Function2<vo.a_2, so.a_2, ResidentLoader> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return ResidentLoader instance
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): ResidentLoader =
        ResidentLoader(receiver.e(ResidentRepository::class, null, null))
}
