/*
 * Its load method calls ResidentRepository.updateResident with the given resident and returns the
 * resulting LiveData unchanged.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Resident
import app.repository.ResidentRepository

class AdminResidentUpdater(private val residentRepository: ResidentRepository) {

    fun load(adminResident: Resident): LiveData<Resource<Resident>> {
        return residentRepository.updateResident(adminResident)
    }
}
