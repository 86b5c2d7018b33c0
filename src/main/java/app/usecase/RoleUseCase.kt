/*
 * Holds a ProfileRepository in a private field and declares no methods.
 */
package app.usecase

import app.repository.ProfileRepository

class RoleUseCase(private val roleRepository: ProfileRepository) {
}
