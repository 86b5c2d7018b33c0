/*
 * Pairs a contact id with a role id; both default to -1 when not given.
 */
package app.model2

data class ContactableRole(

    val contactId: Int = -1,
    val roleId: Int = -1
)
