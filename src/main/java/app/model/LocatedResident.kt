package app.model

/**
 * A resident with the room and coordinates where the site last located them.
 */
data class LocatedResident(
    val id: Int,
    val name: String,
    val pictureUrl: String,
    val groups: List<Group>,
    val contacts: List<ContactBase>,
    val lastName: String,
    val roomName: String,
    val latitude: Double?,
    val longitude: Double?,
    val roomLocationId: Int?
)
