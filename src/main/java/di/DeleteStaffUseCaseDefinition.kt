package di

import app.repository.StaffRepository
import app.staff.DeleteStaffUseCase

/**
 * Builds DeleteStaffUseCase on the StaffRepository requested from p1 by class.
 */
internal object DeleteStaffUseCaseDefinition :
    Function2<vo.a_2, so.a_2, DeleteStaffUseCase> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): DeleteStaffUseCase {
        return DeleteStaffUseCase(repository = p1.e(StaffRepository::class, null, null))
    }
}
