/*
 * Holds a RoleRepository in a private field and declares no methods.
 */
package app.usecase

import app.repository.RoleRepository

class ContactableUseCase(private val contactableRepository: RoleRepository) {
}
