package app.di

import app.repository.ActuatorRepository
import app.tags6.TagLabelWatcher
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for TagLabelWatcher.
 *
 * This provider is used by Koin to instantiate TagLabelWatcher with its dependencies.
 */
internal object RepositoryFactory : Lambda<TagLabelWatcher>(2), Function2<vo.a_2, so.a_2, TagLabelWatcher> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return TagLabelWatcher instance
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): TagLabelWatcher =
        TagLabelWatcher(receiver.e(ActuatorRepository::class, null, null))
}
