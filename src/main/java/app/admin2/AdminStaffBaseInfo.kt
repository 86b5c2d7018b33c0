/*
 * Immutable bundle of a staff member's basic profile fields, contact phone numbers and an optional
 * main phone.
 */
package app.admin2

import app.model.PhoneNumber

data class AdminStaffBaseInfo(
        val name: String,
        val pictureId: Int,
        val firstName: String,
        val lastName: String,
        val password: String,
        val function: String,
        val email: String,
        val phoneNumbers: List<PhoneNumber>,
        val mainPhone: PhoneNumber?
)
