/*
 * Submits base info for one actuator id through the repository's updateActuatorInfo. The returned
 * LiveData carries a Resource<Void>, so callers observe only its outcome.
 */
package app.actuator.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.AdminActuatorBaseInfo
import app.repository.AdminActuatorRepository

class UpdateAdminActuatorUseCase(private val actuatorRepository: AdminActuatorRepository) {

    fun updateAdminActuator(id: Int, adminActuatorBaseInfo: AdminActuatorBaseInfo): LiveData<Resource<Void>> {
        return actuatorRepository.updateActuatorInfo(id, adminActuatorBaseInfo)
    }
}
