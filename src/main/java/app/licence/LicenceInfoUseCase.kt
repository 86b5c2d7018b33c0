/*
 * Suspends while the repository loads the site licence and returns its LicenceState as is.
 */
package app.licence

import app.repository.PermissionRepository
import licence.LicenceState

class LicenceInfoUseCase(
    private val licenceRepository: PermissionRepository
) {
    suspend fun fetchLicenceInfo(): LicenceState {
        return licenceRepository.getSiteLicenceAsync()
    }
}
