/*
 * Forwards the admin visitor to the repository's removeVisitor and returns its LiveData of a Void
 * resource unchanged.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminVisitor
import app.repository.AdminVisitorRepository

class DeleteAdminVisitorUseCase(private val visitorRepository: AdminVisitorRepository) {
  fun deleteAdminVisitor(adminVisitor: AdminVisitor): LiveData<Resource<Void>>{
    return visitorRepository.removeVisitor(adminVisitor)
  }
}
