/*
 * Picks which phone number string to show for a contact, or null when none applies.
 */
package app.usecase3

import app.model.Choice2
import app.model.ContactBase
import app.model.StaffContact

class ContactDisplayNameResolver {
    fun getDisplayName(contactable: ContactBase): String? =
        if (contactable.phoneNumbers.none { it.visibility == null || it.visibility != 22071 } && contactable.phoneNumbers.isNotEmpty() && contactable.preferredPhoneNumber != null) {
            contactable.preferredPhoneNumber?.number ?: if(contactable.phoneNumbers.size == 1){ contactable.phoneNumbers[0].number }else{ null }
        } else if (contactable is StaffContact) {
            (if (contactable.sessionPhone?.number == "No Telephony" ) {
                null
            } else if (contactable.status != Choice2.ClosedChoice()) {
                contactable.sessionPhone?.number
            } else {
                null
            })
        } else {
            // Other contacts: preferred number, else the sole number when exactly one exists, else
            // null.
            contactable.preferredPhoneNumber?.number ?: if(contactable.phoneNumbers.size == 1){ contactable.phoneNumbers[0].number }else{ null }
        }
}
