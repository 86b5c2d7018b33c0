package app.prefs

import app.repository.AppPreferences

/**
 * Reads the local name of the current site from AppPreferences on every call.
 */
class GetLocalSiteNameUseCase(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getCurrentSiteName()
}
