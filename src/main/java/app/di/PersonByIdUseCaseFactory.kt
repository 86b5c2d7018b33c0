/*
 * Builds a PersonByIdUseCase from the AdminVisitorCache in the scope. The object is private, so
 * only code in this file can reference it.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AdminVisitorCache
import app.usecase3.PersonByIdUseCase

private object AdminVisitorPersonByIdUseCaseFactory : Lambda<PersonByIdUseCase>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PersonByIdUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PersonByIdUseCase = PersonByIdUseCase(
        scope.get(AdminVisitorCache::class, null, null) as AdminVisitorCache
    )
}
