/*
 * Forwards an actuator id with an ActuatorEdition to the repository's updateActuatorTags and
 * returns the LiveData through which the resulting ActuatorEdition arrives.
 */
package app.actuator.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.ActuatorEdition
import app.repository.AdminActuatorRepository

class UpdateAdminActuatorTagsUseCase(private val actuatorRepository: AdminActuatorRepository) {

    fun updateAdminActuatorTags(id: Int, adminActuatorTags: ActuatorEdition): LiveData<Resource<ActuatorEdition>> {
        return actuatorRepository.updateActuatorTags(id, adminActuatorTags)
    }
}
