/*
 * Returns the repository's getStaffRolesFor LiveData for the given id, wrapping a Role list.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Role
import app.repository.StaffRepository

class GetStaffPlanningUseCase(private val staffRepository: StaffRepository) {
    fun getStaffPlanning(id: Int): LiveData<Resource<List<Role>>> =
        staffRepository.getStaffRolesFor(id)
}
