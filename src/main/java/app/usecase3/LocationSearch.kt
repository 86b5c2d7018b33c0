package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.core.Resource
import app.model.Location
import app.repository.LocationSource

class LocationSearch(private val locationRepository: LocationSource) {
    fun searchLocations(input: String?): LiveData<Resource<List<Location>>> {
        return locationRepository.getLocationsCached().map { d ->
            filterLocations(input, d)
        }
    }

    /**
     * Null or empty input keeps every location; otherwise only locations passing the contains
     * check (ignoring case) are kept. Either way the list is sorted by name, and null data stays null.
     */
    private fun filterLocations(s: String?, d: Resource<List<Location>>): Resource<List<Location>> {
        return if (s == null || s.isEmpty()) d.copy(data = d.data?.sortedBy { it.name })
        else {
            val filterd = d.data?.filter { location ->
                location.name.contains(s, true)
            }?.sortedBy { it.name }
            d.copy(data = filterd)
        }
    }
}
