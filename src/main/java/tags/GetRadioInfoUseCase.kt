/*
 * Fetches the OwnerTag for a radio id through the repository's actuator status call, returning its
 * LiveData as is.
 */
package tags

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository
import app.tag.OwnerTag

class GetRadioInfoUseCase(private val tagRepository: ActuatorRepository) {
    fun getRadioInfo(radioId: String) : LiveData<Resource<OwnerTag>> {
        return tagRepository.getActuatorStatus(radioId)
    }
}
