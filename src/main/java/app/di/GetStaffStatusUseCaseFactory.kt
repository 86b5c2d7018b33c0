/*
 * Builds a GetStaffStatusUseCase for Koin from the StaffRepository resolved out of the scope,
 * ignoring the parameters holder passed alongside it.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.StaffRepository
import app.staff.GetStaffStatusUseCase

internal object GetStaffStatusUseCaseFactory : Lambda<GetStaffStatusUseCase>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetStaffStatusUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): GetStaffStatusUseCase = GetStaffStatusUseCase(
        scope.get(StaffRepository::class, null, null) as StaffRepository
    )
}
