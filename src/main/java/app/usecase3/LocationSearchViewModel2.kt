/*
 * Turns the repository's cached locations into LiveData that holds only rooms, optionally narrowed
 * by a search string and sorted by name.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.core.Resource
import app.model.Location
import app.repository.LocationSource

class LocationSearchViewModel2 constructor(
    private val locationRepository: LocationSource) {

    fun getLocations(input: String?): LiveData<Resource<List<Location>>> {
        return Transformations.map(locationRepository.getLocationsCached()) {
            d -> filterLocations(input, d)
        }
    }

    /**
     * A null or empty query keeps every room. Otherwise only rooms whose name contains the query,
     * ignoring case, are kept, so "ki" matches "Kitchen". A query of spaces is not empty, so it
     * keeps only names that contain those spaces. Both branches copy the resource, so its status
     * and other fields carry over and null data stays null.
     */
    private fun filterLocations(s: String?, d: Resource<List<Location>>): Resource<List<Location>> {
        return if (s != null && s.isNotEmpty()) {
            d.copy(data = d.data?.filter { it.isRoom && it.name.contains(s, true) }
                ?.sortedWith(LocationNameOrderComparator()))
        } else {
            d.copy(data = d.data?.filter {
                it.isRoom }?.sortedWith(LocationNameAscComparator()))
        }
    }

    /**
     * This and the next comparator both order by name ascending, so the two branches sort the same
     * way.
     */
    private class LocationNameAscComparator: Comparator<Location> {
        override fun compare(o1: Location, o2: Location) = compareValuesBy(o1, o2) { it.name }
    }

    private class LocationNameOrderComparator: Comparator<Location> {
        override fun compare(o1: Location, o2: Location) = compareValuesBy(o1, o2) { it.name }
    }
}
