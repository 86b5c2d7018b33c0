/*
 * Reads the licensing, check and freeze flags from AppPreferences anew on every call, caching
 * nothing. The feature needs licensing on, plus either check enabled, plus a Stop, Frozen or
 * ForcedFrozen freeze status.
 */
package app.licence

import app.model.FreezeStatus
import app.repository.AppPreferences

/**
 * Whether the feature is enabled while the freeze status is stopped or frozen.
 */
class FeatureAvailabilityUseCase(
    private val preferencesRepository: AppPreferences
) {
    fun isFeatureEnabled(): Boolean {
        // Example: licensing on, access check off, status check on, freeze status Stop gives true;
        // the same flags with a Valid status give false.
        return (preferencesRepository.isLicensingEnabled()
                && (preferencesRepository.isAccessCheckEnabled() || preferencesRepository.isStatusCheckEnabled())
                && (preferencesRepository.getFreezeStatus() is FreezeStatus.Stop
                || preferencesRepository.getFreezeStatus() is FreezeStatus.Frozen
                || preferencesRepository.getFreezeStatus() is FreezeStatus.ForcedFrozen))
    }
}
