/*
 * Builds a GetAdminStaffPlanningUseCase from the unqualified StaffRepository in the Koin scope;
 * the same repository type also backs GetStaffPlanningUseCase, and parameters here are ignored.
 */
package app.di

import app.repository.StaffRepository
import app.staff.GetAdminStaffPlanningUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAdminStaffPlanningUseCaseFactory : Lambda<GetAdminStaffPlanningUseCase>(2), Function2<Scope, ParametersHolder, GetAdminStaffPlanningUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAdminStaffPlanningUseCase =
        GetAdminStaffPlanningUseCase(scope.get<StaffRepository>(StaffRepository::class, null, null))
}
