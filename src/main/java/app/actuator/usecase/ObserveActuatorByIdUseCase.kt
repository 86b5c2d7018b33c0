/*
 * Exposes one actuator's details by id by passing the id to the repository's get and returning
 * that LiveData unchanged.
 */
package app.actuator.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.ActuatorDetails
import app.repository.AdminActuatorRepository

class ObserveActuatorByIdUseCase(private val actuatorRepository: AdminActuatorRepository) {
    fun observeActuatorById(id: Int): LiveData<Resource<ActuatorDetails>> {
        return actuatorRepository.get(id)
    }
}
