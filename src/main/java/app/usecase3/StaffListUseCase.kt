/*
 * Suspends to load all staff from the repository and returns that list as is.
 */
package app.usecase3

import app.model.Staff
import app.repository.StaffRepository

class StaffListUseCase(
    private val staffRepository: StaffRepository
) {

    suspend fun getStaff(archived: Boolean): List<Staff> {
        return staffRepository.getAllStaffsAsync()
    }
}
