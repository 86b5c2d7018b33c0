/*
 * Takes an AdminVisitorCache as a constructor parameter without storing it and declares no
 * members.
 */
package app.usecase

import app.repository.AdminVisitorCache

class PersonUseCase(personRepository: AdminVisitorCache) {
}
