package app.person

import app.repository.AdminVisitorCache

/**
 * Whether a person is already known locally, so that RefreshPersonIfNeeded only asks the server
 * for persons it does not have.
 */
class PersonExistenceChecker(
    private val personRepository: AdminVisitorCache
) {
    suspend fun hasPerson(id: Int): Boolean {
        return (personRepository.loadVisitor(id) != null)
    }
}
