/*
 * Passes through the location source's observable value for one location id, which may hold null.
 */
package app.location

import androidx.lifecycle.LiveData
import app.model.Location
import app.repository.LocationSource

class LocationLiveData(private val locationRepository: LocationSource) {

    fun observeLocation(id: Int): LiveData<Location?> = locationRepository.observeLocation(id)

}
