/*
 * Updates the actuator tag with the given id by passing the edit request to ActuatorRepository and
 * returning its LiveData.
 */
package tags

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository
import app.tag.TagEditionRequest

class EditTagUseCase(private val tagRepository: ActuatorRepository) {
    fun editTag(id: Int, tagEditionRequest: TagEditionRequest): LiveData<Resource<Void>> {
        return tagRepository.updateActuatorTag(id, tagEditionRequest)
    }
}
