/*
 * Creates a DeleteStaffUseCase around the scope's StaffRepository, the same class that the
 * GetAdminStaffUseCase, GetStaffListUseCase and UpdateStaffUseCase definitions resolve.
 */
package di

import app.repository.StaffRepository
import app.staff.DeleteStaffUseCase

internal object DeleteStaffUseCaseDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DeleteStaffUseCase> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): DeleteStaffUseCase {
        return DeleteStaffUseCase(staffRepository = p1.get(StaffRepository::class, null, null))
    }
}
