package app.person

import app.repository.AdminVisitorCache

class PersonExistenceChecker(
    private val personRepository: AdminVisitorCache
) {
    /**
     * True only when the local cache holds a person for this id.
     */
    suspend fun hasPerson(id: Int): Boolean {
        return (personRepository.loadVisitor(id) != null)
    }
}
