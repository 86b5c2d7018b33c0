/*
 * Returns the location source's getLocationsAll LiveData as is; its resource type allows the list
 * itself to be null.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Location
import app.repository.LocationSource

class LocationsUseCase(private val locationRepository: LocationSource) {
    fun getLocations(): LiveData<Resource<List<Location>?>> {
        return locationRepository.getLocationsAll()
    }
}
