/*
 * Forwards the id to the repository's getVisitorAccess and returns its LiveData of an AdminVisitor
 * resource without any change.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminVisitor
import app.repository.AdminVisitorRepository

class GetVisitorDetailUseCase(private val visitorRepository: AdminVisitorRepository) {
    fun getVisitorDetail(id: Int): LiveData<Resource<AdminVisitor>> {

        return visitorRepository.getVisitorAccess(id)

    }

}
