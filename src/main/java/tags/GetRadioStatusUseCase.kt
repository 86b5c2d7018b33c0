/*
 * Fetches the ScannedTag for a radio id through the repository's getActuatorTag call, returning
 * its LiveData as is.
 */
package tags

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository
import app.tag.ScannedTag

class GetRadioStatusUseCase(private val tagRepository: ActuatorRepository) {
    fun getRadioStatus(radioId: String): LiveData<Resource<ScannedTag>> {
        return tagRepository.getActuatorTag(radioId)
    }

}
