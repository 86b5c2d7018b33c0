package di

import app.repository.StaffRepository
import app.staff.GetAdminStaffUseCase

/**
 * Uses StaffRepository, the same type the delete, update and list staff use cases request.
 */
internal object GetAdminStaffUseCaseDefinition :
    Function2<vo.a_2, so.a_2, GetAdminStaffUseCase> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): GetAdminStaffUseCase {
        return GetAdminStaffUseCase(repository = p1.e(StaffRepository::class, null, null))
    }
}
