/*
 * Its load method calls ResidentRepository.archiveResident with the given resident and returns the
 * Void-typed LiveData unchanged.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Resident
import app.repository.ResidentRepository

class AdminResidentSaver(private val residentRepository: ResidentRepository) {

    fun load(adminResident: Resident): LiveData<Resource<Void>> {
        return residentRepository.archiveResident(adminResident)
    }
}
