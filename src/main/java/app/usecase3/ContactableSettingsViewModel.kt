/*
 * Holds a preferences repository and a role repository and exposes no members.
 */
package app.usecase3

import app.repository.AppPreferences
import app.repository.RoleRepository

class ContactableSettingsViewModel(private val preferencesRepository: AppPreferences, private val contactableRepository: RoleRepository) {

}
