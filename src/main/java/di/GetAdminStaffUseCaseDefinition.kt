/*
 * Creates a GetAdminStaffUseCase from the scope's StaffRepository binding; whether instances are
 * shared depends on how this definition and the repository are registered.
 */
package di

import app.repository.StaffRepository
import app.staff.GetAdminStaffUseCase

internal object GetAdminStaffUseCaseDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetAdminStaffUseCase> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): GetAdminStaffUseCase {
        return GetAdminStaffUseCase(staffRepository = p1.get(StaffRepository::class, null, null))
    }
}
