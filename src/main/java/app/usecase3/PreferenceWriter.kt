/*
 * Stores one Long through the preferences putLong call; no key is passed.
 */
package app.usecase3

import app.repository.AppPreferences

class PreferenceWriter(private val preferencesRepository: AppPreferences) {
    fun saveLong(value: Long) {
        preferencesRepository.putLong(value)
    }
}
