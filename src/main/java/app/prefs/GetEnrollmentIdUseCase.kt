package app.prefs

import app.repository.AppPreferences

/**
 * Reads the enrollment device id from AppPreferences on every call.
 */
class GetEnrollmentIdUseCase(private val preferencesRepository: AppPreferences) {
    fun read(): String = preferencesRepository.getEnrollmentDeviceId()
}
