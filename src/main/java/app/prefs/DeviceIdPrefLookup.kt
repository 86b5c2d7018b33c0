/*
 * Returns the device id string from AppPreferences each time read is called.
 */
package app.prefs

import app.repository.AppPreferences

class DeviceIdPrefLookup(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getDeviceId()
}
