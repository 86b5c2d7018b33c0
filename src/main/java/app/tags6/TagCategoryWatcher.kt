/*
 * Passes the given id with the fixed value 3491 to the repository's restartActuator and returns
 * its LiveData unchanged.
 */
package app.tags6

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository

class TagCategoryWatcher(private val tagRepository: ActuatorRepository) {
    fun observeCategory(id: Int): LiveData<Resource<Boolean>> {
        return tagRepository.restartActuator(id, SPECIFIC_APPTAGID_PART8)
    }

    companion object {
        private const val SPECIFIC_APPTAGID_PART8 = 3491
    }
}
