package di

import app.repository.StaffRepository
import app.staff.UpdateStaffUseCase

/**
 * Builds UpdateStaffUseCase on the StaffRepository requested from p1 by class.
 */
internal object UpdateStaffUseCaseDefinition :
    Function2<vo.a_2, so.a_2, UpdateStaffUseCase> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): UpdateStaffUseCase {
        return UpdateStaffUseCase(repository = p1.e(StaffRepository::class, null, null))
    }
}
