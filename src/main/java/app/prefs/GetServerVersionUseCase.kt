package app.prefs

import app.repository.AppPreferences

/**
 * Reads the site server's version from AppPreferences on every call; empty when none is stored.
 */
class GetServerVersionUseCase(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getSiteVersion() ?: ""
}
