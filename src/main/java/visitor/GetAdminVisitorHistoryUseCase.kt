/*
 * Hands the admin visitor to the repository's getVisitorSummaries and returns its LiveData holding
 * a list of AccessRight entries unchanged.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AccessRight
import app.model.AdminVisitor
import app.repository.AdminVisitorRepository

class GetAdminVisitorHistoryUseCase(private val visitorRepository: AdminVisitorRepository) {
  fun getAdminVisitorHistory(adminVisitor: AdminVisitor): LiveData<Resource<List<AccessRight>>>{
   return visitorRepository.getVisitorSummaries(adminVisitor)
  }
}
