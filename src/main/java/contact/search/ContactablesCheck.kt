package contact.search

import app.repository.RoleRepository

class ContactablesCheck(private val contactableRepository: RoleRepository) {

    /**
     * The answer comes straight from the repository's loadContactables.
     */
    suspend fun hasContactables(): Boolean {
        return contactableRepository.loadContactables()
    }
}
