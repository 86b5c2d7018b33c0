/*
 * Passes the id to the repository's getVisitorById and returns that LiveData of a Visitor resource
 * unchanged.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Visitor
import app.repository.AdminVisitorRepository

class GetVisitorUseCase(private val visitorRepository: AdminVisitorRepository) {
    fun getVisitor(id: Int): LiveData<Resource<Visitor>> {
        return visitorRepository.getVisitorById(id)
    }

}
