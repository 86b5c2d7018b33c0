package app.prefs

import app.repository.AppPreferences

/**
 * Reads the managed (MDM) phone number from AppPreferences on every call.
 */
class ContactNumberLookup(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getManagedPhoneNumber()
}
