/*
 * Reports whether a location is available, returning true at once if the checker has it and
 * otherwise the use case's check result.
 */
package refresh.usecase

import app.location.LocationExistenceChecker
import app.usecase.LocationUseCase

class RefreshLocationIfNeeded(
    private val locationExists: LocationExistenceChecker,
    private val refreshLocation: LocationUseCase
) {
    suspend fun refreshIfNeeded(id: Int): Boolean =
        if (locationExists.hasLocation(id)) {
            true
        } else {
            refreshLocation.checkLocation(id)
        }
}
