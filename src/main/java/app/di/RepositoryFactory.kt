package app.di

import app.repository.ActuatorRepository
import app.tags6.TagLabelWatcher
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for TagLabelWatcher.
 *
 * This provider is used by Koin to instantiate TagLabelWatcher with its dependencies.
 */
internal object RepositoryFactory : Lambda<TagLabelWatcher>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TagLabelWatcher> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return TagLabelWatcher instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): TagLabelWatcher =
        TagLabelWatcher(receiver.get(ActuatorRepository::class, null, null))
}
