/*
 * Bundles one contact with its groups, roles, labels, optional location and current role; every
 * list defaults to empty.
 */
package app.model

data class ContactableDetails(
    val contactable: ContactBase,
    val groups: List<Group> = emptyList(),
    val roles: List<Role> = emptyList(),
    val labels: List<Label> = emptyList(),
    val location: Location? = null,
    val currentRole: Role? = null
)
