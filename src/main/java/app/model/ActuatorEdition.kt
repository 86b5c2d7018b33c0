package app.model

import tag.Tag2

/**
 * The tags of an actuator with its radio strength and sensor status.
 */
data class ActuatorEdition(
    val tags: List<Tag2>,
    val strengthLevel: Int,
    val sensorStatus: Int
)
