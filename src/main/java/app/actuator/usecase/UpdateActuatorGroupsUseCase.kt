/*
 * Forwards an actuator id and a list of groups to the repository's setActuatorGroups and returns
 * its LiveData of the resulting group list.
 */
package app.actuator.usecase

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Group
import app.repository.AdminActuatorRepository

class UpdateActuatorGroupsUseCase(private val actuatorRepository: AdminActuatorRepository) {

    fun updateActuatorGroups(id: Int, groups: List<Group>): LiveData<Resource<List<Group>>> {
        return actuatorRepository.setActuatorGroups(id, groups)
    }
}
