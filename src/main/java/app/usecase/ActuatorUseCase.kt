/*
 * Holds an AdminActuatorRepository in a private field and declares no methods.
 */
package app.usecase

import app.repository.AdminActuatorRepository

class ActuatorUseCase(private val actuatorRepository: AdminActuatorRepository) {
}
