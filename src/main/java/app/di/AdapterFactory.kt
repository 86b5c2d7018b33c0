package app.di

import app.repository.AdminVisitorCache
import app.usecase.PersonUseCase
import kotlin.jvm.internal.Lambda

/**
 * Factory provider for PersonUseCase.
 *
 * This provider is used by Koin to instantiate PersonUseCase with its dependencies.
 */
internal object AdapterFactory : Lambda<PersonUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PersonUseCase> {

    /**
     * Invokes the provider with the given scope and parameters.
     *
     * @param receiver The scope that resolves the dependencies
     * @param it The definition parameters
     * @return PersonUseCase instance
     */
    override fun invoke(receiver: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): PersonUseCase =
        PersonUseCase(receiver.get(AdminVisitorCache::class, null, null))
}
