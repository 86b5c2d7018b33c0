/*
 * Holds a location source but defines no operations on it.
 */
package app.usecase3

import app.repository.LocationSource

class LocationUseCase(private val locationRepository: LocationSource) {

}
