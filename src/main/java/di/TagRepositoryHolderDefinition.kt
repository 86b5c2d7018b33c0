/*
 * Creates a TagRepositoryHolder around the scope's ActuatorRepository, passed as tagRepository;
 * TagStatusObserverDefinition resolves the same repository class.
 */
package di

import app.repository.ActuatorRepository
import app.tags6.TagRepositoryHolder

internal object TagRepositoryHolderDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TagRepositoryHolder> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): TagRepositoryHolder {
        return TagRepositoryHolder(
            tagRepository = p1.get(ActuatorRepository::class, null, null)
        )
    }
}
