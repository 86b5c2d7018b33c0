/*
 * Describes an ongoing contact by phone number, with an optional name and picture string.
 */
package app.dialer

data class OnGoingContact(
    val phoneNumber: String,
    val name: String? = null,
    val picture: String? = null,
)
