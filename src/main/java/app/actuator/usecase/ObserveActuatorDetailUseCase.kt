/*
 * Hands an actuator id to the repository's getActuator and returns the resulting LiveData of
 * Actuator as is, with no transformation.
 */
package app.actuator.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Actuator
import app.repository.AdminActuatorRepository

class ObserveActuatorDetailUseCase(private val actuatorRepository: AdminActuatorRepository) {
    fun observeActuatorDetail(id: Int): LiveData<Resource<Actuator>> {
        return actuatorRepository.getActuator(id)
    }
}
