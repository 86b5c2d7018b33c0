package di

import app.repository.StaffRepository
import app.staff.GetStaffListUseCase

/**
 * Builds GetStaffListUseCase on the StaffRepository requested from p1 by class.
 */
internal object GetStaffListUseCaseDefinition :
    Function2<vo.a_2, so.a_2, GetStaffListUseCase> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): GetStaffListUseCase {
        return GetStaffListUseCase(repository = p1.e(StaffRepository::class, null, null))
    }
}
