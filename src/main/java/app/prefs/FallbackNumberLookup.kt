package app.prefs

import app.repository.AppPreferences

/**
 * Reads the SIM phone number, shown when no managed number is set; "" when none is stored.
 */
class FallbackNumberLookup(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getPhoneNumber() ?: ""
}
