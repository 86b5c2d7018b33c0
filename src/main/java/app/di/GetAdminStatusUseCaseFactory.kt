/*
 * Builds a GetAdminStatusUseCase for Koin around the StaffRepository from the scope.
 * GetStaffStatusUseCaseFactory resolves the same repository type for the staff-status use case.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.StaffRepository
import app.staff.GetAdminStatusUseCase

internal object GetAdminStatusUseCaseFactory : Lambda<GetAdminStatusUseCase>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetAdminStatusUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): GetAdminStatusUseCase = GetAdminStatusUseCase(
        scope.get(StaffRepository::class, null, null) as StaffRepository
    )
}
