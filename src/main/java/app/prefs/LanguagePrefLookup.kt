/*
 * Returns the language property of AppPreferences each time read is called.
 */
package app.prefs

import app.repository.AppPreferences

class LanguagePrefLookup(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.language
}
