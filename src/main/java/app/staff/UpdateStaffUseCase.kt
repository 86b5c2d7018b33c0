/*
 * Forwards a staff id and admin staff record to the repository's updateStaff, returning its Void
 * resource LiveData.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminStaff
import app.repository.StaffRepository

class UpdateStaffUseCase(private val staffRepository: StaffRepository) {
    fun updateStaff(staffId: Int, adminStaff: AdminStaff): LiveData<Resource<Void>> =
        staffRepository.updateStaff(staffId, adminStaff)
}
