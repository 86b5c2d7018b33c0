/*
 * Passes the admin visitor to the repository's getVisitorInfo and returns that LiveData of a
 * PersonTag resource without change.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminVisitor
import app.model.PersonTag
import app.repository.AdminVisitorRepository

class GetAdminVisitorStatusUseCase(private val visitorRepository: AdminVisitorRepository) {
  fun getAdminVisitorStatus(adminVisitor: AdminVisitor): LiveData<Resource<PersonTag>> {
    return visitorRepository.getVisitorInfo(adminVisitor)
  }
}
