/*
 * Turns a contact into a display label. getContactName observes one contact by id and maps each
 * emission: a StaffContact gets its label from formatStaffName, and anything else, null included,
 * becomes an empty string. The show-role-name preference chooses between the profile looked up by
 * role id and the role's own display name.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.model.ContactBase
import app.model.StaffContact
import app.repository.AppPreferences
import app.repository.ProfileRepository
import app.repository.RoleRepository

class ContactDisplayName(
    private val contactableRepository: RoleRepository,
    private val roleRepository: ProfileRepository,
    private val preferencesRepository: AppPreferences
) {

    fun getContactName(id: Int): LiveData<String> {
        return contactableRepository.observeRole(id).map { contactable ->
            mapContactName(contactable)
        }
    }

    private fun mapContactName(s: ContactBase?): String {
        return when (s) {
            is StaffContact -> formatStaffName(s)
            else -> ""
        }
    }


    fun formatStaffName(staffContact: StaffContact?): String {
        return if (staffContact == null) ""
        else if (!staffContact.function.isNullOrEmpty()) {
            // A function with more than one role gets a role name in parentheses, as in "Nurse
            // (Night)"; a single role or a null role leaves just the function.
            if (staffContact.roles.size > 1) {
                val staffRoleId = staffContact.role
                if (staffRoleId != null) staffContact.function + " (" + (
                        if (preferencesRepository.isShowRoleName()) {
                            // A missing profile gives an empty name, so the label ends in "()".
                            roleRepository.getProfile(staffRoleId.id)?.displayName ?: ""
                        } else {
                            staffRoleId.displayName
                        }) + ")"
                else staffContact.function
            } else {
                staffContact.function
            }
        } else if (preferencesRepository.isShowRoleName()) {
            // Only a positive role id is looked up; any other role yields an empty name
            staffContact.role?.let { role ->
                if (role.id > 0) roleRepository.getProfile(role.id)?.displayName ?: ""
                else null
            } ?: ""
        } else {
            // With no function and the preference off, the role's own display name is used, or
            // empty when there is no role.
            staffContact.role?.displayName ?: ""
        }
    }
}
