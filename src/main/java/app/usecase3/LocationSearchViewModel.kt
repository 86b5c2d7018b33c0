/*
 * Searches rooms within a location: the repository's LiveData for a location id is mapped so every
 * emitted resource has its list filtered to rooms and sorted by name.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.core.Resource
import app.model.Location
import app.repository.LocationSource

class LocationSearchViewModel(private val locationRepository: LocationSource) {
    fun getLocations(input: String?, locationId: Int?): LiveData<Resource<List<Location>>> {
        val locationsResource = locationRepository.getLocationsFor(locationId)
        // Filter locations using transform
        return locationsResource.map { it ->
            filterLocations(input, it as Resource<List<Location>>)
        }
    }

    /**
     * Null or empty input keeps all rooms; otherwise only rooms whose name contains the input
     * ignoring case, so "lab" matches "Main Lab". copy keeps the resource's other fields and
     * leaves null data null.
     */
    private fun filterLocations(input: String?, resource: Resource<List<Location>>): Resource<List<Location>> {
        return if (input.isNullOrEmpty()){
            resource.copy(data = resource.data?.filter{it.isRoom}?.sortedWith(LocationNameComparatorAlt()))
        } else {
            resource.copy(data = resource.data?.filter { it.isRoom && it.name.contains(input, true) }?.sortedWith(
                LocationNameComparator()))
        }
    }

    /**
     * Both comparators order by name through compareValues, so both branches sort the same way.
     */
    private class LocationNameComparator: Comparator<Location>{
        override fun compare(o1: Location, o2: Location): Int {
            return compareValues(o1.name, o2.name)
        }
    }
    private class LocationNameComparatorAlt: Comparator<Location>{
        override fun compare(o1: Location, o2: Location): Int {
            return compareValues(o1.name, o2.name)
        }
    }
}
