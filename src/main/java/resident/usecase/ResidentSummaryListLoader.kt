/*
 * Passes the integer id to ResidentRepository.getResidentContacts and returns its LiveData, typed
 * as a list of groups, unchanged.
 */
package resident.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Group
import app.repository.ResidentRepository

class ResidentSummaryListLoader(private val residentRepository: ResidentRepository) {

    fun load(id: Int): LiveData<Resource<List<Group>>> {
        return residentRepository.getResidentContacts(id)
    }
}
