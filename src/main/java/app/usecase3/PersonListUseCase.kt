/*
 * Suspends on the visitor cache's getPersonHistoryFilterAsync and returns that person list
 * unchanged.
 */
package app.usecase3

import app.model.Person
import app.repository.AdminVisitorCache

class PersonListUseCase(private val personRepository: AdminVisitorCache) {
    suspend fun getAllPersons(): List<Person> {
        return personRepository.getPersonHistoryFilterAsync()
    }
}
