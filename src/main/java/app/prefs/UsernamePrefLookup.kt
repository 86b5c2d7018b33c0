/*
 * Returns the stored username, or an empty string when it is null.
 */
package app.prefs

import app.repository.AppPreferences

class UsernamePrefLookup(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getUsername() ?: ""
}
