/*
 * Creates an actuator tag by handing the request to ActuatorRepository and returning its LiveData
 * result unchanged.
 */
package tags

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository
import app.tag.TagCreationRequest

class CreateTagUseCase(private val tagRepository: ActuatorRepository) {
    fun createTag(tagCreationRequest: TagCreationRequest): LiveData<Resource<Void>> {
        return tagRepository.createActuatorTag(tagCreationRequest)
    }
}
