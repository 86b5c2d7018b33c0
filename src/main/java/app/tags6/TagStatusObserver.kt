/*
 * Calls the repository's deleteActuatorById with the given id and returns its LiveData unchanged.
 */
package app.tags6

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository

class TagStatusObserver(private val tagRepository: ActuatorRepository) {
    fun observeTag(id: Int): LiveData<Resource<Boolean>> {
        return tagRepository.deleteActuatorById(id)
    }
}
