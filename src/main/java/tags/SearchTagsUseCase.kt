/*
 * Filters the repository's actuator types to DeletableTags whose radioId contains the search
 * string and orders them by radioId, reapplied to each Resource the mapped LiveData emits.
 */
package tags

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.core.Resource
import app.core.Status
import app.repository.ActuatorRepository
import app.tag.DeletableTag

class SearchTagsUseCase(private val tagRepository: ActuatorRepository) {
    fun searchTags(searchString: String): LiveData<Resource<List<DeletableTag>>> {

        return tagRepository.getActuatorTypes().map {
            filterTagsByText(searchString, it)
        }
    }

    private fun filterTagsByText(
        searchString: String,
        it: Resource<List<DeletableTag>>
    ): Resource<List<DeletableTag>> {
        // Loading and error results are copied through untouched; a success comes back with code
        // 200 and a null message, still SUCCESS if its data was null.
        if (it.status != Status.SUCCESS) return Resource(it.status, it.data, it.code, it.message)
        // contains is case-sensitive and a null radioId never matches; an empty string keeps all
        // non-null ones, so "7" keeps "B07" but not "b-x".
        val filteredList = it.data?.filter { tag ->
            tag.radioId?.contains(searchString) == true
        }?.sortedWith(TagNameComparator())?.toMutableList()
        return Resource(Status.SUCCESS, filteredList, 200, null)
    }

    class TagNameComparator : Comparator<DeletableTag> {
        override fun compare(p0: DeletableTag?, p1: DeletableTag?): Int {
            return compareValues(p0?.radioId, p1?.radioId)
        }
    }
}
