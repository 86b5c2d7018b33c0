package app.usecase

import app.repository.AdminVisitorCache
import app.repository.RoleRepository

class RefreshPerson(private val personRepository: AdminVisitorCache, private val contactableRepository: RoleRepository) {

    /**
     * The first value is whether a visitor exists for id. The second is deleteRole's result for
     * the same id.
     */
    suspend fun refresh(id:Int): Pair<Boolean,Boolean>{
        val b1 = personRepository.getVisitor(id) != null
        val b2 = contactableRepository.deleteRole(id)
        return Pair(b1,b2)
    }


    
}
