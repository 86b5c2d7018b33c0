package app.access

import app.model.Mode
import app.model.Role
import app.repository.AppPreferences

/**
 * Whether the logged-in user's role may see a contact holding the given role; the same ladder as
 * ContactableDataRepository.isRoleAllowed, on the role stored in the preferences.
 */
class RoleChecker(private val preferencesRepository: AppPreferences) {

    fun isAllowed(role: Role?): Boolean {
        role ?: return false
        val currentRoleType = preferencesRepository.currentRoleType
        return when {
            currentRoleType == 2901 -> true
            currentRoleType == 2903 && role.type !is Mode.Idle -> true
            currentRoleType == 2905 && role.type !is Mode.Idle && role.type !is Mode.Ready -> true
            (currentRoleType == 2902 || preferencesRepository.currentRoleId == 356)
                    && (role.type is Mode.Busy || role.id == 356) -> true
            else -> false
        }
    }
}
