/*
 * Passes an admin staff record to the repository's getStaffGroupsFor and returns LiveData of its
 * AccessRight list.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight
import app.model.AdminStaff
import app.repository.StaffRepository

class GetAdminStaffListUseCase(private val staffRepository: StaffRepository) {
    fun getAdminStaffList(adminStaff: AdminStaff): LiveData<Resource<List<AccessRight>>> =
        staffRepository.getStaffGroupsFor(adminStaff)
}
