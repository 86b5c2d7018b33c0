/*
 * Passes location checks by id to LocationSource.refreshLocation and returns its Boolean result
 * unchanged.
 */
package app.usecase

import app.repository.LocationSource

class LocationUseCase(private val locationRepository: LocationSource) {

    suspend fun checkLocation(id: Int): Boolean {
        return locationRepository.refreshLocation(id)
    }

}
