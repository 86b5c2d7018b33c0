/*
 * Koin definition that constructs a GetStaffDetailUseCase around the StaffRepository entry; each
 * lookup builds a new use case because the module registers it as a factory.
 */
package app.di

import app.repository.StaffRepository
import app.staff.GetStaffDetailUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetStaffDetailUseCaseFactory : Lambda<GetStaffDetailUseCase>(2), Function2<Scope, ParametersHolder, GetStaffDetailUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetStaffDetailUseCase {
        return GetStaffDetailUseCase(scope.get(StaffRepository::class, null, null))
    }
}
