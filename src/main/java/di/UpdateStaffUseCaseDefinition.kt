/*
 * Creates an UpdateStaffUseCase from the scope's StaffRepository, the class it shares with the
 * delete, admin-staff and staff-list use-case definitions.
 */
package di

import app.repository.StaffRepository
import app.staff.UpdateStaffUseCase

internal object UpdateStaffUseCaseDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UpdateStaffUseCase> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): UpdateStaffUseCase {
        return UpdateStaffUseCase(staffRepository = p1.get(StaffRepository::class, null, null))
    }
}
