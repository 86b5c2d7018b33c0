/*
 * Returns the site id string from AppPreferences each time read is called.
 */
package app.prefs

import app.repository.AppPreferences

class SiteIdPrefLookup(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getSiteId()
}
