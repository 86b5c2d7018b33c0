package app.preferences

import app.repository.AppPreferences

/**
 * Preference reader to read preference
 **/
class PreferenceReader(private val preferencesRepository: AppPreferences) {
    /**
     * Read preference
     *
     * @return Preference
     **/
    fun getPreference() = preferencesRepository.readPreference()
}
