/*
 * Carries one actuator record deserialized by Gson, whose SerializedName keys rename fields such
 * as DisplayName to name and Picture to pictureUrl. Every parameter has a default, so Kotlin also
 * generates a no-argument constructor that uses those defaults. equals, hashCode and toString give
 * the class value semantics over all eight properties.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ActuatorData(
    @SerializedName("Id")
    val id: Int = -1,
    @SerializedName("DisplayName")
    val name: String = "",
    @SerializedName("GroupIds")
    val groupIds: List<Int> = emptyList(),
    @SerializedName("MainTagId")
    val mainTagId: Int = -1,
    @SerializedName("Description")
    val description: String = "",
    @SerializedName("RoomLocationId")
    val roomLocationId: Int = -1,
    @SerializedName("RoomNumber")
    val roomNumber: String? = "",
    @SerializedName("Picture")
    val pictureUrl: String = "",
) {

    /**
     * groupIds is compared with List equality, so the same ids in a different order make two
     * actuators unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActuatorData) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (groupIds != other.groupIds) return false
        if (mainTagId != other.mainTagId) return false
        if (description != other.description) return false
        if (roomLocationId != other.roomLocationId) return false
        if (roomNumber != other.roomNumber) return false
        if (pictureUrl != other.pictureUrl) return false
        return true
    }

    /**
     * A null roomNumber adds 0 to the sum instead of failing; the other fields are folded with 31
     * in the same order equals checks them.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + groupIds.hashCode()
        result = 31 * result + mainTagId
        result = 31 * result + description.hashCode()
        result = 31 * result + roomLocationId
        result = 31 * result + (roomNumber?.hashCode() ?: 0)
        result = 31 * result + pictureUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActuatorData(id=$id, name=$name, groupIds=$groupIds, mainTagId=$mainTagId, " +
                "description=$description, roomLocationId=$roomLocationId, roomNumber=$roomNumber, " +
                "pictureUrl=$pictureUrl)"
    }
}
