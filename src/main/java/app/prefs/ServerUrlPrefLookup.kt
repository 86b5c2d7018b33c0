/*
 * Returns the server URL string from AppPreferences each time read is called.
 */
package app.prefs

import app.repository.AppPreferences

class ServerUrlPrefLookup(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getServerUrl()
}
