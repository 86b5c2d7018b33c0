package app.usecase2

import app.repository.AppPreferences

/**
 * Whether the site has automatic sync enabled, read from AppPreferences on every call.
 */
class SyncEnabledCheck(private val preferencesRepository: AppPreferences) {
    fun shouldRequestSync(): Boolean = preferencesRepository.isAutoSyncEnabled()
}
