/*
 * Returns the repository's getStaffAlerts LiveData for the given id, wrapping an AdminStaff
 * resource.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminStaff
import app.repository.StaffRepository

class GetStaffFromIdUseCase(private val staffRepository: StaffRepository) {
    fun getStaffById(id: Int): LiveData<Resource<AdminStaff>> = staffRepository.getStaffAlerts(id)
}
