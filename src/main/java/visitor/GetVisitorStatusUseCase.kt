/*
 * Forwards the id to the repository's getVisitorDetails and returns its LiveData of a PersonTag
 * resource with no change.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.PersonTag
import app.repository.AdminVisitorRepository

class GetVisitorStatusUseCase(private val visitorRepository: AdminVisitorRepository) {
    fun getVisitorStatus(id: Int): LiveData<Resource<PersonTag>> {

        return visitorRepository.getVisitorDetails(id)

    }
}
