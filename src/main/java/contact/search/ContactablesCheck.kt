package contact.search

import app.repository.RoleRepository

class ContactablesCheck(private val contactableRepository: RoleRepository) {

    /**
     * The answer comes straight from the repository's hasRoles.
     */
    suspend fun hasContactables(): Boolean {
        return contactableRepository.hasRoles()
    }
}
