/*
 * Passes an admin staff record to the repository's archiveStaff and returns its LiveData resource.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminStaff
import app.repository.StaffRepository

class ArchiveStaffUseCase(private val staffRepository: StaffRepository) {
    fun archiveStaff(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>> =
        staffRepository.archiveStaff(adminStaff)
}
