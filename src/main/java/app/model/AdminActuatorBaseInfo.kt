package app.model

/**
 * The base fields of an actuator that its info screen saves.
 */
data class AdminActuatorBaseInfo(
    val id: Int,
    val name: String,
    val description: String,
    val groupIds: List<Int>,
    val serialNumber: String,
    val version: Int
)
