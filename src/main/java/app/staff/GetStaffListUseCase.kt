/*
 * Returns the repository's getStaffGroups LiveData for the given id, wrapping an AccessRight list.
 */
package app.staff

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight
import app.repository.StaffRepository

class GetStaffListUseCase(private val staffRepository: StaffRepository) {
    fun getStaffList(id: Int): LiveData<Resource<List<AccessRight>>> =
        staffRepository.getStaffGroups(id)
}
