/*
 * Returns the app version string from AppPreferences each time read is called.
 */
package app.prefs

import app.repository.AppPreferences

class AppVersionPrefLookup(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getAppVersion()
}
