/*
 * Fetches a tag by uid through the actuator repository and returns its resource LiveData
 * unchanged.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository
import tag.Tag2

class TagByUidViewModel(private val tagRepository: ActuatorRepository) {
    fun getTagByUid(uid: String): LiveData<Resource<Tag2>> = tagRepository.getActuatorByUid(uid)
}
