/*
 * Passes the id to the repository's getVisitorGroupsById and returns that LiveData of AccessRight
 * lists unchanged.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight
import app.repository.AdminVisitorRepository

class GetVisitorHistoryUseCase(private val visitorRepository: AdminVisitorRepository) {
    fun getVisitorHistory(id: Int): LiveData<Resource<List<AccessRight>>> {
        return visitorRepository.getVisitorGroupsById(id)
    }
}
