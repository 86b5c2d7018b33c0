/*
 * Narrows the repository's actuator list to EditableTags whose radioId contains the query, sorted
 * by radioId, rerunning the filter on each Resource the mapped LiveData emits.
 */
package tags

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.core.Resource
import app.core.Status
import app.repository.ActuatorRepository
import app.tag.EditableTag

class SearchStationsUseCase(private val tagRepository: ActuatorRepository) {
    fun searchStations(query: String): LiveData<Resource<List<EditableTag>>> {

        return tagRepository.getActuatorList().map {
            filterStationsByText(query, it)
        }
    }

    private fun filterStationsByText(
        searchString: String,
        it: Resource<List<EditableTag>>
    ): Resource<List<EditableTag>> {
        // Non-success results pass through with data unfiltered; a success is rebuilt with code
        // 200 and no message, and stays SUCCESS even when data is null.
        if (it.status != Status.SUCCESS) return Resource(it.status, it.data, it.code, it.message)
        // The match is case-sensitive and null radioIds are dropped; an empty query keeps every
        // non-null one, and "12" keeps "A123" but not "a1-2".
        val filteredList = it.data?.filter { station ->
            station.radioId?.contains(searchString) == true
        }?.sortedWith(StationNameComparator())?.toMutableList()
        return Resource(Status.SUCCESS, filteredList, 200, null)
    }

    class StationNameComparator : Comparator<EditableTag> {
        override fun compare(p0: EditableTag?, p1: EditableTag?): Int {
            return compareValues(p0?.radioId, p1?.radioId)
        }
    }
}
