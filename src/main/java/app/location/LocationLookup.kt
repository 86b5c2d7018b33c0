/*
 * Fetches one location by id from the location source, passing its nullable result straight back.
 */
package app.location

import app.model.Location
import app.repository.LocationSource

class LocationLookup(
    private val locationRepository: LocationSource
) {
    fun getLocation(locationId: Int): Location? {
        return locationRepository.getLocationById(locationId)
    }
}
