/*
 * Passes an admin staff record to the repository's getStaffDetailsFor and returns LiveData of a
 * PersonTag resource.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminStaff
import app.model.PersonTag
import app.repository.StaffRepository

class GetAdminStatusUseCase(private val staffRepository: StaffRepository) {
    fun getAdminStatus(adminStaff: AdminStaff): LiveData<Resource<PersonTag>> =
        staffRepository.getStaffDetailsFor(adminStaff)
}
