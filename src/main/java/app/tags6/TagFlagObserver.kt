/*
 * Calls the repository's archiveActuator with the given id and false, returning its LiveData as
 * is.
 */
package app.tags6

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository

class TagFlagObserver(private val tagRepository: ActuatorRepository) {
    fun observeTagFlag(id: Int): LiveData<Resource<Boolean>> {
        return tagRepository.archiveActuator(id, false)
    }
}
