/*
 * Creates a RefreshPerson from the person and contactable repositories, both resolved from the
 * Koin scope at call time.
 */
package app.di

import app.usecase.RefreshPerson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfRefreshPersonFactory : Function2<Scope, ParametersHolder, RefreshPerson> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshPerson {
        return RefreshPerson(
            personRepository = scope.get(),
            contactableRepository = scope.get(),
        )
    }
}
