/*
 * Read-only contact details: name parts, picture id, a list of phone numbers and a nullable
 * mainPhone.
 */
package app.visitor

import app.model.PhoneNumber

class ContactInfo(
    val name: String,
    val pictureId: Int,
    val firstName: String,
    val lastName: String,
    val phoneNumbers: List<PhoneNumber>,
    val mainPhone: PhoneNumber?
)
