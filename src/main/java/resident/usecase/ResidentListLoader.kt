/*
 * Passes the integer id to ResidentRepository.getResidentAlerts and returns its LiveData of access
 * rights unchanged.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight
import app.repository.ResidentRepository

class ResidentListLoader(private val residentRepository: ResidentRepository) {

    fun load(id: Int): LiveData<Resource<List<AccessRight>>> {
        return residentRepository.getResidentAlerts(id)
    }
}
