/*
 * Declares a class that holds an AdminActuatorRepository but has no body or methods.
 */
package app.actuator.usecase

import app.repository.AdminActuatorRepository

class ActuatorUseCaseSpareTwo(private val actuatorRepository: AdminActuatorRepository)
