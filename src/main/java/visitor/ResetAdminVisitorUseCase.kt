/*
 * Forwards the admin visitor to the repository's createVisitor and returns its LiveData of a Void
 * resource unchanged.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminVisitor
import app.repository.AdminVisitorRepository

class ResetAdminVisitorUseCase(private val visitorRepository: AdminVisitorRepository) {
  fun resetAdminVisitor(adminVisitor: AdminVisitor): LiveData<Resource<Void>>{
    return visitorRepository.createVisitor(adminVisitor)
  }
}
