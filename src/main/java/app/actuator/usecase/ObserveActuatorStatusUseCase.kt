/*
 * Passes a full ActuatorDetails to the repository's createActuator and returns that call's
 * LiveData, which carries the repository's Resource result for the submitted details.
 */
package app.actuator.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.ActuatorDetails
import app.repository.AdminActuatorRepository

class ObserveActuatorStatusUseCase(
    private val actuatorRepository: AdminActuatorRepository
) {
    fun observeActuatorStatus(actuator: ActuatorDetails): LiveData<Resource<ActuatorDetails>> {
        return actuatorRepository.createActuator(actuator)
    }
}
