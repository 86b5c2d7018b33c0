/*
 * Produces a PersonByIdUseCase whose single dependency is the AdminVisitorCache resolved from the
 * scope by type, with no qualifier; call-time parameters are not forwarded.
 */
package app.di

import app.repository.AdminVisitorCache
import app.usecase3.PersonByIdUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PersonByIdUseCaseFactory : Lambda<PersonByIdUseCase>(2), Function2<Scope, ParametersHolder, PersonByIdUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PersonByIdUseCase =
        PersonByIdUseCase(scope.get<AdminVisitorCache>(AdminVisitorCache::class, null, null))
}
