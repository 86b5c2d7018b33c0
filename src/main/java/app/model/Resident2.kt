/*
 * Carries a resident's id, name parts, room and picture URL as a Serializable value. equals and
 * hashCode both cover all seven properties, including the private room location id, so the two
 * stay consistent.
 */
package app.model

import java.io.Serializable

class Resident2 (
    val personId: Int,

    val personName: String,

    val firstName: String,

    val lastName: String,

    val roomName: String?,

    val personPictureUrl: String,

    private val roomLocationId: Int
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resident2) return false

        if (personId != other.personId) return false
        if (personName != other.personName) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        // roomName is nullable, and two null room names count as equal.
        if (roomName != other.roomName) return false
        if (personPictureUrl != other.personPictureUrl) return false
        if (roomLocationId != other.roomLocationId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = personId
        result = 31 * result + personName.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        // A null room name adds 0, matching equals, where two nulls are equal.
        result = 31 * result + (roomName?.hashCode() ?: 0)
        result = 31 * result + (personPictureUrl.hashCode())
        result = 31 * result + roomLocationId
        return result
    }

    override fun toString(): String {
        return "Resident(" +
                "personId=$personId, " +
                "personName=$personName, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "roomName=$roomName, " +
                "personPictureUrl=$personPictureUrl, " +
                "roomLocationId=$roomLocationId" +
                ")"
    }
}
