/*
 * Passes the integer id to ResidentRepository.getResidentDetails and returns its LiveData of a
 * Resident unchanged.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Resident
import app.repository.ResidentRepository

class ResidentLoader(private val residentRepository: ResidentRepository) {

    fun load(id: Int): LiveData<Resource<Resident>> {
        return residentRepository.getResidentDetails(id)
    }
}
