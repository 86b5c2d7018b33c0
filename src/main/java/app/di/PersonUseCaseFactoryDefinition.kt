/*
 * Creates a PersonUseCase wired to the AdminVisitorCache resolved from the Koin scope.
 */
package app.di

import app.repository.AdminVisitorCache
import app.usecase3.PersonUseCase

val PersonUseCaseFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> PersonUseCase =
        { PersonUseCase(get(AdminVisitorCache::class, null, null)) }
