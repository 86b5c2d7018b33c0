package app.di

import app.repository.AdminVisitorCache
import app.usecase3.PersonListUseCase2
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for PersonListUseCase2.
 *
 * This provider is used by Koin to instantiate PersonListUseCase2 with its dependencies.
 */
internal object UserServiceFactory : Lambda<PersonListUseCase2>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PersonListUseCase2> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return PersonListUseCase2 instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): PersonListUseCase2 =
        PersonListUseCase2(receiver.get(AdminVisitorCache::class, null, null))
}
