/*
 * Returns the site name string from AppPreferences each time read is called.
 */
package app.prefs

import app.repository.AppPreferences

class SiteNamePrefLookup(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getSiteName()
}
