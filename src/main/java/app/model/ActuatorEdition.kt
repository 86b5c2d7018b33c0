package app.model

import tag.Tag2

/**
 * The tags of an actuator with its main tag and its room location.
 */
data class ActuatorEdition(
    val tags: List<Tag2>,
    val tagId: Int,
    val locationId: Int
)
