package app.di

import app.repository.ActuatorRepository
import app.tags6.TagFlagObserver
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for TagFlagObserver.
 *
 * This provider is used by Koin to instantiate TagFlagObserver with its dependencies.
 */
internal object ClientFactory : Lambda<TagFlagObserver>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TagFlagObserver> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return TagFlagObserver instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): TagFlagObserver =
        TagFlagObserver(receiver.get(ActuatorRepository::class, null, null))
}
