/*
 * Returns the repository's getStaffDetails LiveData for the given id, wrapping a PersonTag
 * resource.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.PersonTag
import app.repository.StaffRepository

class GetStaffStatusUseCase(private val staffRepository: StaffRepository) {
    fun getStaffStatus(id: Int): LiveData<Resource<PersonTag>> =
        staffRepository.getStaffDetails(id)
}
