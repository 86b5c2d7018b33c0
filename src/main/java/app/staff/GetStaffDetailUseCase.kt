/*
 * Returns the repository's observeStaff LiveData for the given id, wrapping an AdminStaff
 * resource.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminStaff
import app.repository.StaffRepository

class GetStaffDetailUseCase(private val staffRepository: StaffRepository) {
    fun getStaffDetail(id: Int): LiveData<Resource<AdminStaff>> = staffRepository.observeStaff(id)
}
