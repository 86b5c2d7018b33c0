package app.actuator.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.ActuatorEdition
import app.repository.AdminActuatorRepository

class ObserveActuatorTagsUseCase(private val actuatorRepository: AdminActuatorRepository) {
    /**
     * The repository gives back an ActuatorEdition. This class passes that LiveData through
     * unchanged.
     */
    fun observeActuatorTags(id: Int): LiveData<Resource<ActuatorEdition>> {
        // Call the repository method to fetch actuator tags and return the LiveData
        return actuatorRepository.getActuatorInfo(id)
    }
}
