/*
 * Delegates resident lookup by id to the repository and returns its resource LiveData unchanged.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Resident2
import app.repository.ResidentRepository

class ResidentViewModel(private val residentRepository: ResidentRepository) {
    fun getResident(id: Int): LiveData<Resource<Resident2>> =
        residentRepository.getResident(id)
}
