package app.model

import java.io.Serializable

/**
 * A place: a room of the site (isRoom) or the free location of an alarm, with its coordinates
 * when the alarm sends them.
 */
data class Location(
    val id: Int,
    val name: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val isRoom: Boolean = false
) : Serializable {
    /** A room offered for selection; the server sends only rooms and the current one. */
    val isAvailable: Boolean get() = isRoom
}
