/*
 * Passes the id to the repository's getVisitorStatus and returns that LiveData of an AdminVisitor
 * resource as is.
 */
package visitor

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminVisitor
import app.repository.AdminVisitorRepository

class GetAdminVisitorByIdUseCase(private val visitorRepository: AdminVisitorRepository){

  fun getAdminVisitorById(id: Int): LiveData<Resource<AdminVisitor>>{
    return visitorRepository.getVisitorStatus(id)
  }

}
