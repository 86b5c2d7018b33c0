/*
 * Fetches the TagV2 for a radio id through the repository's actuator settings call, returning its
 * LiveData as is.
 */
package tags

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository
import app.tag.TagV2

class GetRadioScheduleUseCase(private val tagRepository: ActuatorRepository) {
    fun getRadioSchedule(radioId: String): LiveData<Resource<TagV2>> {
        return tagRepository.getActuatorSettings(radioId)
    }
}
