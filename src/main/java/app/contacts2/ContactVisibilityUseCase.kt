/*
 * Fetches a role summary by id and maps it to a StaffContact, keeping the real id and name only
 * when the role checker allows the contact's role; otherwise the id is -1.
 */
package app.contacts2

import app.access.RoleChecker
import app.model.StaffContact
import app.repository.RoleRepository

/**
 * Contact use case
 **/
class ContactVisibilityUseCase(
    private val isPersonVisible: RoleChecker,
    private val contactableRepository: RoleRepository
) {

    /**
     * Get visible contact based on visibility status
     **/
    suspend fun getVisibleContact(id: Int): StaffContact {
        val contact = contactableRepository.getRoleSummary(id)

        if (contact is StaffContact) {
            return if (isPersonVisible.isAllowed(contact.role)) {
                // A null name becomes an empty string.
                StaffContact(
                    id = contact.id,
                    name = contact.name ?: ""
                )
            } else {
                // A denied role gets id -1 and a fixed name, so the real name is not returned.
                StaffContact(
                    id = -1,
                    name = "Northwind"
                )
            }
        }

        // Reached when the summary is not a StaffContact.
        return StaffContact(
            id = -1,
            name = ""
        )
    }
}
