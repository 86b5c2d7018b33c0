package app.model

/**
 * A resident with where the site last located them (a location name, or a description when
 * only that is known) and the number to call them on.
 */
data class LocatedResident(
    val id: Int,
    val name: String,
    val pictureUrl: String,
    val groups: List<Group>,
    val locationName: String?,
    val locationDescription: String?,
    val latitude: Double?,
    val longitude: Double?,
    val phoneNumber: String,
    val roomId: Int = -1
)
