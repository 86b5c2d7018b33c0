package app.usecase

import app.repository.AdminVisitorCache
import app.repository.RoleRepository

class RefreshPerson(private val personRepository: AdminVisitorCache, private val contactableRepository: RoleRepository) {

    /**
     * The first value is whether a visitor exists for id. The second is refreshContactableInfo's result for
     * the same id.
     */
    suspend fun refresh(id:Int): Pair<Boolean,Boolean>{
        val b1 = personRepository.getPersonAsync(id) != null
        val b2 = contactableRepository.refreshContactableInfo(id)
        return Pair(b1,b2)
    }


    
}
