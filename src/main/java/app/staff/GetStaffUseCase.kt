/*
 * Returns the repository's getStaff LiveData for the given id, wrapping a Staff resource.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Staff
import app.repository.StaffRepository

class GetStaffUseCase(private val staffRepository: StaffRepository) {
    fun getStaff(id: Int): LiveData<Resource<Staff>> = staffRepository.getStaff(id)
}
