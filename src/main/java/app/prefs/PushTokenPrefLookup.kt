/*
 * Returns the stored push token, or an empty string when it is null.
 */
package app.prefs

import app.repository.AppPreferences

class PushTokenPrefLookup(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getPushToken() ?: ""
}
