package app.licence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Resource
import app.core.Status
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.repository.AppPreferences
import app.repository.PermissionRepository

/**
 * Grants access directly unless licensing applies and the licence is restricted; otherwise asks the repository.
 */
class LicenceGateUseCase(
    private val preferencesRepository: AppPreferences,
    private val licenceRepository: PermissionRepository
) {
    fun observeAccess(): LiveData<Resource<Boolean>> {
        // Order matters: the restriction check only runs when licensing is enabled. If any
        // condition is false, access is granted without querying the repository.
        return if (!preferencesRepository.isLicensingEnabled() || !isRestricted() || !preferencesRepository.isAccessCheckEnabled()) {
            // This is a fresh LiveData that already holds a successful true, so observers get it
            // at once.
            MutableLiveData(Resource(Status.SUCCESS, true, 0, ""))
        } else  {
            licenceRepository.canWrite()
        }
    }

    // Restricted unless the freeze status is valid and the licence is approved or pending.
    private fun isRestricted() : Boolean{
        val approvalStatus = preferencesRepository.getLicenceStatus()
        val freezeStatus = preferencesRepository.getFreezeStatus()
        // Any freeze status other than Valid makes this restricted, whatever the approval status.
        return !(freezeStatus is FreezeStatus.Valid && (approvalStatus is LicenceStatus.ApprovedStatus || approvalStatus is LicenceStatus.PendingStatus))
    }
}
