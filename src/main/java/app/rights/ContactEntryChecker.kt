package app.rights

import app.model.ContactBase

/**
 * [ContactEntryChecker] is designed to check if the current contact got at least one phone number recorded in the application to display.
 */
class ContactEntryChecker {

    /**
     * Checks if [contactable] got at least one entry to display, phone number in this case.
     *
     * @param contactable the object to check
     * @return true if the object got at least one entry to display, otherwise false
     */
    fun hasEntries(contactable: ContactBase): Boolean {
        // Only phone numbers count here. A contact with an empty list has no entries to display.
        return contactable.phoneNumbers.isNotEmpty()
    }
}
