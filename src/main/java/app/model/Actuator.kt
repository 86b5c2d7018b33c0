package app.model

/**
 * An actuator as listed in the admin screens.
 */
data class Actuator(
    val id: Int,
    val name: String,
    val groupIds: List<Int>,
    val mainTagId: Int,
    val description: String,
    val roomNumber: String,
    val roomLocationId: Int,
    val pictureUrl: String
)
