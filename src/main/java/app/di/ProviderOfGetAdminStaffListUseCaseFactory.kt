/*
 * Creates a GetAdminStaffListUseCase and hands it the staff repository that the resolving Koin
 * scope provides.
 */
package app.di

import app.staff.GetAdminStaffListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderOfGetAdminStaffListUseCaseFactory : Function2<Scope, ParametersHolder, GetAdminStaffListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAdminStaffListUseCase {
        return GetAdminStaffListUseCase(
            staffRepository = scope.get(),
        )
    }
}
