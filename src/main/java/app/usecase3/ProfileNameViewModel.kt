/*
 * Returns the stored profile name, falling back to the default when it is empty, and to an empty
 * string when no default exists.
 */
package app.usecase3

import app.repository.AppPreferences

class ProfileNameViewModel(private val preferencesRepository: AppPreferences) {
    fun getName(): String {
        var name = preferencesRepository.getProfileName()
        if (name.isEmpty()) {
            name = preferencesRepository.getDefaultProfileName() ?: ""
        }
        return name
    }
}
