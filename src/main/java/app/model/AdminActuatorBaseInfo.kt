package app.model

/**
 * The base fields of an actuator that its info screen saves.
 */
data class AdminActuatorBaseInfo(
    val id: Int,
    val name: String,
    val displayName: String,
    val description: String,
    val roomNumber: String,
    val roomLocationId: Int
)
