/*
 * Treats a contact as preferred exactly when its id equals the user id held in preferences.
 */
package app.usecase3

import app.model.ContactBase
import app.repository.AppPreferences

class PreferredContactCheck(private val preferencesRepository: AppPreferences) {
    fun isPreferredContact(contactable: ContactBase): Boolean {
        return preferencesRepository.getUserId() == contactable.id
    }
}
