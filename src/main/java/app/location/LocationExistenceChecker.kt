/*
 * Reports whether the location source returns a non-null location for an id.
 */
package app.location

import app.repository.LocationSource

class LocationExistenceChecker(
    private val locationRepository: LocationSource
) {
    suspend fun hasLocation(id: Int): Boolean {
        return (locationRepository.getLocationById(id) != null)
    }
}
