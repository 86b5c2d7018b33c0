/*
 * Gates the admin-permission check on the licensing switch. With licensing off it answers at once
 * with a successful true; otherwise it returns the repository's canAdmin LiveData unchanged.
 */
package app.licence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Resource
import app.core.Status
import app.repository.AppPreferences
import app.repository.PermissionRepository

class LicenceExpiryUseCase(
    private val preferencesRepository: AppPreferences,
    private val licenceRepository: PermissionRepository
) {
    fun observeExpiry(): LiveData<Resource<Boolean>> {
        return if (!preferencesRepository.isLicensingEnabled()) {
            MutableLiveData(Resource(Status.SUCCESS, true, 0, ""))
        } else {
            licenceRepository.canAdmin()
        }
    }
}
