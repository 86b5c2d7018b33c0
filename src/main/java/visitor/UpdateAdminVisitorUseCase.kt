/*
 * Forwards the admin visitor to the repository's updateVisitor and returns its LiveData of the
 * updated AdminVisitor resource unchanged.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminVisitor
import app.repository.AdminVisitorRepository

class UpdateAdminVisitorUseCase(private val visitorRepository: AdminVisitorRepository) {
  fun updateAdminVisitor(adminVisitor: AdminVisitor): LiveData<Resource<AdminVisitor>>{
    return visitorRepository.updateVisitor(adminVisitor)
  }
}
