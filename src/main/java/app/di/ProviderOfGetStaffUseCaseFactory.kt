/*
 * Creates a GetStaffUseCase on each call, with its staff repository resolved from the Koin scope.
 */
package app.di

import app.staff.GetStaffUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfGetStaffUseCaseFactory : Function2<Scope, ParametersHolder, GetStaffUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetStaffUseCase {
        return GetStaffUseCase(
            staffRepository = scope.get(),
        )
    }
}
