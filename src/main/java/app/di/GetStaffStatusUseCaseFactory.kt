package app.di

import kotlin.jvm.internal.Lambda
import app.repository.StaffRepository
import app.staff.GetStaffStatusUseCase

private object GetStaffStatusUseCaseFactory : Lambda<GetStaffStatusUseCase>(2),
    Function2<vo.a_2, so.a_2, GetStaffStatusUseCase> {
    /**
     * Only the StaffRepository is needed; anything supplied through parameters is ignored.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): GetStaffStatusUseCase = GetStaffStatusUseCase(
        scope.e(StaffRepository::class, null, null) as StaffRepository
    )
}
