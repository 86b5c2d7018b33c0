/*
 * Hands the admin visitor to the repository's deleteVisitor and returns its LiveData of a Void
 * resource without change.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminVisitor
import app.repository.AdminVisitorRepository

class RemoveAdminVisitorUseCase(private val visitorRepository: AdminVisitorRepository) {
  fun removeAdminVisitor(adminVisitor: AdminVisitor):LiveData<Resource<Void>>{
   return visitorRepository.deleteVisitor(adminVisitor)
  }
}
