/*
 * Bundles a contact with its groups, roles, labels and optional location.
 */
package app.model2

data class ContactableDataDetails(
    val contactableData: ContactableData,
    val groups: List<GroupData> = emptyList(),
    val roles: List<RoleData> = emptyList(),
    val labels: List<LabelData> = emptyList(),
    val location: LocationData? = null
)
