/*
 * Passes the given id with the fixed value 3490 to restartActuator and returns its LiveData
 * unchanged; only that constant differs from TagCategoryWatcher.
 */
package app.tags6

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorRepository

class TagLabelWatcher(private val tagRepository: ActuatorRepository) {
    fun observeLabel(id: Int): LiveData<Resource<Boolean>> {
        return tagRepository.restartActuator(id, SPECIFIC_APPTAGID_PART8)
    }

    companion object {
        private const val SPECIFIC_APPTAGID_PART8 = 3490
    }
}
