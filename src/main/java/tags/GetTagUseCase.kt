package tags

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository
import tag.Tag2

class GetTagUseCase(private val tagRepository: ActuatorRepository) {
    /**
     * Looks up a tag by numeric id through the repository's actuator lookup.
     */
    fun getTag(id: Int): LiveData<Resource<Tag2>> {
        return tagRepository.getActuatorById(id)
    }

    /** Archives the tag with this numeric id, which takes it out of the site's tag lists. */
    fun archiveTag(id: Int): LiveData<Resource<Boolean>> = tagRepository.archiveActuator(id, true)
}
