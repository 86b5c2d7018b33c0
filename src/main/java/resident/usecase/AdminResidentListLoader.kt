/*
 * Forwards the resident to ResidentRepository.getResidentAlertsFor and returns that LiveData,
 * typed here as a list of access rights, unchanged.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight
import app.model.Resident
import app.repository.ResidentRepository

class AdminResidentListLoader(private val residentRepository: ResidentRepository) {

    fun load(adminResident: Resident): LiveData<Resource<List<AccessRight>>> {
        return residentRepository.getResidentAlertsFor(adminResident)
    }
}
