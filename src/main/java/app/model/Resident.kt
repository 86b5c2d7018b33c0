/*
 * Holds a resident as the admin screens edit it. Every field has a default, so Resident() is a
 * blank new resident with id -1. The getters below add no state. Each one reads one constructor
 * field under another name, so copy() changes a field and its alias together.
 */
package app.model

import tag.Tag2
import java.io.Serializable

/**
 * A resident as the admin screens edit it; a new resident starts from the defaults.
 */
data class Resident(
    val id: Int = -1,
    val firstName: String = "",
    val lastName: String = "",
    val name: String = "",
    val roomNumber: String? = "",
    val serviceCall: Boolean = false,
    val tamperAlarm: Boolean = false,
    val limitedEscort: Boolean = false,
    val realTimeLocalization: Boolean = false,
    val groups: List<Group> = emptyList(),
    val groupIds: List<Int> = emptyList(),
    val mainPhone: PhoneNumber? = null,
    val phoneNumbers: List<PhoneNumber> = emptyList(),
    val mainTagId: Int = -1,
    val tags: List<Tag2> = emptyList(),
    val smartwatches: List<Smartwatch> = emptyList(),
    val accessRights: List<AccessRight>? = null,
    val pictureId: Int = -1,
    val pictureUrl: String = "",
    val roomLocationId: Int = -1
) : Serializable {
    // Names the admin screens read for the same data.
    val residentId: Int get() = id
    val residentType: Int get() = id
    val displayName: String get() = name
    /**
     * room and roomName both return roomNumber. That field is nullable but defaults to an empty
     * string, so they give null only when null was passed in.
     */
    val room: String? get() = roomNumber
    val roomName: String? get() = roomNumber
    val pictureUri: String get() = pictureUrl
    val imageUrl: String get() = pictureUrl
    val phones: List<PhoneNumber> get() = phoneNumbers
    val locationId: Int get() = roomLocationId
    val primaryTagId: Int get() = mainTagId
    val tamper: Boolean get() = tamperAlarm
    val realtimeLocalization: Boolean get() = realTimeLocalization
}
