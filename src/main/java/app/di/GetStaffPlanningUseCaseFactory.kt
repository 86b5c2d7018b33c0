/*
 * Creates a GetStaffPlanningUseCase over the StaffRepository resolved by type from the scope with
 * no qualifier; each invoke returns a fresh instance and does not read the parameters.
 */
package app.di

import app.repository.StaffRepository
import app.staff.GetStaffPlanningUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetStaffPlanningUseCaseFactory : Lambda<GetStaffPlanningUseCase>(2), Function2<Scope, ParametersHolder, GetStaffPlanningUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetStaffPlanningUseCase =
        GetStaffPlanningUseCase(scope.get<StaffRepository>(StaffRepository::class, null, null))
}
