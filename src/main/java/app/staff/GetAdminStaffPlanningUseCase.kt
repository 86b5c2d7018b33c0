/*
 * Passes an admin staff record to the repository's getStaffRoles and returns LiveData of the
 * resulting Role list.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminStaff
import app.model.Role
import app.repository.StaffRepository

class GetAdminStaffPlanningUseCase(private val staffRepository: StaffRepository) {
    fun getAdminStaffPlanning(adminStaff: AdminStaff): LiveData<Resource<List<Role>>> =
        staffRepository.getStaffRoles(adminStaff)
}
