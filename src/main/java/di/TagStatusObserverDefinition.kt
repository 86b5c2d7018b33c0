/*
 * Creates a TagStatusObserver by passing the scope's ActuatorRepository positionally, so it binds
 * to the constructor's first parameter.
 */
package di

import app.repository.ActuatorRepository
import app.tags6.TagStatusObserver

internal object TagStatusObserverDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TagStatusObserver> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): TagStatusObserver {
        return TagStatusObserver(p1.get(ActuatorRepository::class, null, null))
    }
}
