/*
 * Creates a GetStaffListUseCase from the scope's StaffRepository binding; if that binding is
 * absent, Koin's get throws instead of returning a use case.
 */
package di

import app.repository.StaffRepository
import app.staff.GetStaffListUseCase

internal object GetStaffListUseCaseDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetStaffListUseCase> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): GetStaffListUseCase {
        return GetStaffListUseCase(staffRepository = p1.get(StaffRepository::class, null, null))
    }
}
