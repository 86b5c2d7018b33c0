package app.di

import kotlin.jvm.internal.Lambda
import app.repository.StaffRepository
import app.staff.GetAdminStatusUseCase

private object GetAdminStatusUseCaseFactory : Lambda<GetAdminStatusUseCase>(2),
    Function2<vo.a_2, so.a_2, GetAdminStatusUseCase> {
    /**
     * Only StaffRepository is passed in; parameters never reaches GetAdminStatusUseCase.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): GetAdminStatusUseCase = GetAdminStatusUseCase(
        scope.e(StaffRepository::class, null, null) as StaffRepository
    )
}
