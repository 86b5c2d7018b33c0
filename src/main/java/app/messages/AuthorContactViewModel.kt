/*
 * Turns the repository's live role for a message author into the contact to show. It substitutes
 * placeholders when the author is missing or fails the role checker.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.access.RoleChecker
import app.model.StaffContact
import app.repository.RoleRepository

class AuthorContactViewModel(
  private val isPersonVisible: RoleChecker,
  private val contactableRepository: RoleRepository
) {

  fun observeAuthorContact(
      authorId: Int
  ): LiveData<StaffContact> {
    val contactLiveData = contactableRepository.getRole(authorId)

    // Unknown authors and hidden authors are replaced by placeholder contacts
    return Transformations.map(contactLiveData) { contact ->
      when {
        // Null is tested first, so isAllowed is only ever called with a non-null contact.
        contact == null ->
          StaffContact(id = -3, name = "ARCHIVED")
        !isPersonVisible.isAllowed(contact.role) ->
          StaffContact(id = -2, name = "SMARTED")
        else -> contact
      }
    }
  }
}
