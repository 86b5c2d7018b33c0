/*
 * Looks up by integer id through ResidentRepository.getResidentTags and returns its LiveData of a
 * single Resident unchanged.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Resident
import app.repository.ResidentRepository

class ResidentByIdLoader (private val residentRepository: ResidentRepository) {

    fun load(id: Int): LiveData<Resource<Resident>> {
        return residentRepository.getResidentTags(id)
    }
}
