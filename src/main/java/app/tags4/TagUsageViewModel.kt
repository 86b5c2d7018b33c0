/*
 * Passes a tag type straight to the repository and returns its LiveData of tag usages unchanged,
 * with no filtering or sorting.
 */
package app.tags4

import androidx.lifecycle.LiveData
import app.core.Resource
import app.repository.ActuatorTagRepository
import tag.TagUsage

class TagUsageViewModel constructor(
        private val tagUsageRepository: ActuatorTagRepository) {

    fun getTagUsage(type: Int): LiveData<Resource<List<TagUsage>>> {
        return tagUsageRepository.getTagsByType(type)
    }
}
