package contact.search

import app.access.RoleChecker
import app.model.ContactableDetails
import app.model.StaffContact
import app.repository.AppPreferences
import app.repository.RoleRepository

class FilterContactablesForSearch(
    private val isPersonVisible: RoleChecker,
    private val contactableRepository: RoleRepository,
    private val preferencesRepository: AppPreferences,
) {

    fun getSearchLimit(): Int = preferencesRepository.getSearchLimit()

    /**
     * Builds the search list: entries from getContactablesFromDB minus hidden type-2823 staff entries,
     * followed by every entry from getRoleList.
     */
    suspend fun filterForSearch(): List<ContactableDetails> {
        val rolesWithoutStaff = contactableRepository.getContactablesFromDB()
        val staff = contactableRepository.getRoleList()
        val result = rolesWithoutStaff.toMutableList()

        // Remove contactables of type 2823 whose staff role is not visible
        result.removeAll(rolesWithoutStaff.filter { details ->
            val shiftStaff = details.contactable as? StaffContact
            val outOfShift = if (shiftStaff != null) {
                // With no role, -1 is used as the id, so isAllowed gets null unless some role has
                // id -1.
                val visibility = shiftStaff.role?.id ?: -1
                !isPersonVisible.isAllowed(details.roles.firstOrNull { it.id == visibility })
            } else {
                false
            }
            details.contactable.type == 2823 && outOfShift
        })

        // Staff entries are appended after the removal, so the visibility check never drops them.
        result.addAll(staff)

        return result
    }

}
