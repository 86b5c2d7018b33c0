/*
 * Forwards a staff id and admin staff record to the repository's setStaffGroups, returning its
 * Void resource LiveData.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminStaff
import app.repository.StaffRepository

class DeleteStaffUseCase(private val staffRepository: StaffRepository) {
    fun deleteStaff(staffId: Int, adminStaff: AdminStaff): LiveData<Resource<Void>> =
        staffRepository.setStaffGroups(staffId, adminStaff)
}
