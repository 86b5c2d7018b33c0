/*
 * Reads the lock timeout from app preferences on each call.
 */
package app.usecase3

import app.repository.AppPreferences

class PreferenceLockTimeViewModel(private val preferencesRepository: AppPreferences) {
    fun getLockTimeout(): Long = preferencesRepository.getLockTimeout()
}
