/*
 * Calls the staff repository's refreshStaff and returns its LiveData, whose resource carries no
 * data payload.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.StaffRepository

class StaffSyncStatus(private val staffRepository: StaffRepository) {
    fun getStaffSyncStatus(): LiveData<Resource<Void>> {
        return staffRepository.refreshStaff()
    }
}
