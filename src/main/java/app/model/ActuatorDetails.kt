package app.model

import tag.Tag2
import java.io.Serializable

/**
 * An actuator with everything the admin screens edit; a new actuator starts from the defaults.
 */
data class ActuatorDetails(
    val id: Int = -1,
    val tags: List<Tag2> = emptyList(),
    val accessRights: List<AccessRight> = emptyList(),
    val isActive: Boolean = false,
    val sensorStatuses: Int = -1,
    val batteryLevelPercent: Int = -1,
    val name: String = "",
    val description: String = "",
    val groupIds: List<Int> = emptyList(),
    val labels: List<Label> = emptyList(),
    val roomNumber: String = "",
    val roomLocationId: Int = -1,
    val mainTagId: Int = -1,
    val entersAlarmDelay: Int = -1,
    val phoneNumbers: List<PhoneNumber> = emptyList(),
    val leavesAlarmDelay: Int = -1,
    val isMute: Boolean = true,
    val internalBatteryPercent: Int = -1,
    val strengthLevel: Int = -1,
    val mainPhone: PhoneNumber? = null,
    val version: Int = -1,
    val displayName: String = "",
    val roomName: String = "",
    val pictureUrl: String? = null,
    val pictureId: Int = -1,
    val isRealtimeLocalization: Boolean = false
) : Serializable
