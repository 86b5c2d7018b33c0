package app.prefs

import app.repository.AppPreferences

/**
 * Reads the device IMEI from AppPreferences on every call.
 */
class GetImeiUseCase(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getImei()
}
