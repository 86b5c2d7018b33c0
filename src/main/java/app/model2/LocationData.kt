/*
 * Holds a location's id, display name and a flag telling whether it is a room, read from JSON by
 * Gson, with value semantics over all three.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class LocationData(
    @SerializedName("Id")
    val id: Int = -1,
    @SerializedName("DisplayName")
    val name: String = "",
    @SerializedName("IsRoom")
    val isRoom: Boolean = false,
    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationData) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (isRoom != other.isRoom) return false
        return true
    }

    /**
     * isRoom adds 1 or 0. For id 2 with a name hash of h and isRoom true, the result is 31 * (31 *
     * 2 + h) + 1.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isRoom) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LocationData(id=$id, name=$name, isRoom=$isRoom)"
    }
}
