/*
 * Forwards the resident to ResidentRepository.getResidentDetailsFor and returns the resulting
 * LiveData of ResidentTags without transformation.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Resident
import app.model.ResidentTags
import app.repository.ResidentRepository

class AdminResidentProfileLoader(private val residentRepository: ResidentRepository) {

    fun load(adminResident: Resident): LiveData<Resource<ResidentTags>> {
        return residentRepository.getResidentDetailsFor(adminResident)
    }
}
