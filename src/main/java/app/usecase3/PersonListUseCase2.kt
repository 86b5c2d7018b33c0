/*
 * Suspends to fetch people, passing the archived flag straight to the repository.
 */
package app.usecase3

import app.model.Person
import app.repository.AdminVisitorCache

class PersonListUseCase2 constructor(
    private val personRepository: AdminVisitorCache) {

    suspend fun getPeople(archived: Boolean): List<Person> {
        return personRepository.getPersonsAsync(archived)
    }
}
