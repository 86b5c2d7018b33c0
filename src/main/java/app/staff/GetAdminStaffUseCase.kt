/*
 * Passes an admin staff record to the repository's createStaff and returns its LiveData resource.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminStaff
import app.repository.StaffRepository

class GetAdminStaffUseCase(private val staffRepository: StaffRepository) {
    fun getAdminStaff(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>> =
        staffRepository.createStaff(adminStaff)
}
