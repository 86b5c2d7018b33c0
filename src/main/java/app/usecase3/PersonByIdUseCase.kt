/*
 * Suspends on the visitor cache's loadVisitor for the id; a null result is returned as is.
 */
package app.usecase3

import app.model.Person
import app.repository.AdminVisitorCache

class PersonByIdUseCase(private val personRepository: AdminVisitorCache) {
    suspend fun getPerson(personId: Int): Person? {
        return personRepository.loadVisitor(personId)
    }
}
