/*
 * Forwards the given resident to ResidentRepository.deleteResident and returns its LiveData
 * unchanged; the Void payload carries no data.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Resident
import app.repository.ResidentRepository

class AdminResidentDeleter(private val residentRepository: ResidentRepository) {

    fun load(adminResident: Resident): LiveData<Resource<Void>> {
        return residentRepository.deleteResident(adminResident)
    }
}
