/*
 * Exposes the repository's tag list as LiveData and passes each emission through a mapping step
 * that orders successful results by tag name.
 */
package app.tags4

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.core.Resource
import app.core.Status
import app.repository.ActuatorRepository
import app.tag.TagUsageBase

class TagListViewModel constructor(
    private val tagRepository: ActuatorRepository) {

    fun getTags(): LiveData<Resource<List<TagUsageBase>>> {
        return Transformations.map(tagRepository.getActuatorTagList()) { d -> sortTags(d) }
    }

    /**
     * Only SUCCESS is rebuilt with sorted data. Any other status is returned as is, and null data
     * stays null.
     */
    private fun sortTags(d: Resource<List<TagUsageBase>>) = when(d.status) {
        Status.SUCCESS -> Resource(
            Status.SUCCESS, d.data?.sortedWith(TagNameComparator()), d.code, d.message)
        else -> d
    }

    private class TagNameComparator: Comparator<TagUsageBase> {
        override fun compare(o1: TagUsageBase, o2: TagUsageBase) = compareValuesBy(o1, o2) { it.name }
    }
}
