/*
 * Wraps a visitor cache without exposing any behaviour yet.
 */
package app.usecase3

import app.repository.AdminVisitorCache

class PersonUseCase(private val personRepository: AdminVisitorCache) {

}
