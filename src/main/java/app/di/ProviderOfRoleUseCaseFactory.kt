/*
 * Creates a RoleUseCase on each call, wired to the role repository resolved from the Koin scope.
 */
package app.di

import app.usecase.RoleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfRoleUseCaseFactory : Function2<Scope, ParametersHolder, RoleUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoleUseCase {
        return RoleUseCase(
            roleRepository = scope.get(),
        )
    }
}
