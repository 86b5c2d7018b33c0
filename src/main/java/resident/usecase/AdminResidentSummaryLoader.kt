/*
 * Forwards the resident to ResidentRepository.getResidentGroupsFor and returns its LiveData of
 * groups without transformation.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Group
import app.model.Resident
import app.repository.ResidentRepository

class AdminResidentSummaryLoader(private val residentRepository: ResidentRepository) {

    fun load(adminResident: Resident): LiveData<Resource<List<Group>>> {
        return residentRepository.getResidentGroupsFor(adminResident)
    }
}
