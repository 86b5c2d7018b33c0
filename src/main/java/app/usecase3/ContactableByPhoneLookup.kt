/*
 * Finds the first repository contact whose phone number matches a given number. findByPhone
 * normalizes the input once, and matchesNumber passes every contact number through the same
 * normalizePhone before comparing, so formatting differences do not block a match.
 */
package app.usecase3

import app.model.ContactBase
import app.model.StaffContact
import app.repository.RoleRepository

class ContactableByPhoneLookup(private val contactableRepository: RoleRepository) {

    suspend fun findByPhone(phoneNumber: String): ContactBase? {
        val target = normalizePhone(phoneNumber)
        return contactableRepository.getPhoneContactsAsync()
            .firstOrNull { matchesNumber(it, target) }
    }

    private fun matchesNumber(contact: ContactBase, target: String): Boolean = when (contact) {
        is StaffContact -> {
            // Staff also match on their session phone; a missing number becomes an empty string
            // before normalizing.
            val sessionNumber = normalizePhone(contact.sessionPhone?.number ?: "")
            val personalNumbers = contact.phoneNumbers.map { normalizePhone(it.number ?: "") }
            sessionNumber == target || personalNumbers.contains(target)
        }
        else -> {
            val numbers = contact.phoneNumbers.map { normalizePhone(it.number ?: "") }
            numbers.contains(target)
        }
    }

    /**
     * Strips all whitespace and keeps the last 8 characters, so "+47 12 34 56 78" becomes
     * "12345678"; shorter inputs stay whole.
     */
    private fun normalizePhone(number: String): String =
        number.replace("\\s".toRegex(), "").takeLast(8)
}
