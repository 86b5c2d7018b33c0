/*
 * Passes the admin visitor to the repository's archiveVisitor and returns its LiveData of the
 * resulting AdminVisitor resource as is.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminVisitor
import app.repository.AdminVisitorRepository

class SaveAdminVisitorUseCase(private val visitorRepository: AdminVisitorRepository) {
  fun saveAdminVisitor(adminVisitor: AdminVisitor): LiveData<Resource<AdminVisitor>>{
    return visitorRepository.archiveVisitor(adminVisitor)
  }
}
