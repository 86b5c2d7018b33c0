/*
 * Fetches a tag by radio id through the actuator repository, returning its resource LiveData
 * unchanged.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository
import tag.Tag2

class TagViewModel(private val tagRepository: ActuatorRepository) {
    fun getTagByRadioId(radioId: String): LiveData<Resource<Tag2>> = tagRepository.getActuatorByRadio(radioId)
}
