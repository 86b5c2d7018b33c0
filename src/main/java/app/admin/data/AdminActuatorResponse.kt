package app.admin.data

import app.model2.AccessRightData
import app.model2.LabelData
import app.model2.PhoneNumberData
import app.tags5.TagData
import com.google.gson.annotations.SerializedName

/** An actuator as the admin endpoints send and take it; isActive is 2 for an active one. */
data class AdminActuatorResponse(
    @SerializedName("Id")
    val id: Int = -1,
    @SerializedName("Tags")
    val tags: List<TagData> = emptyList(),
    @SerializedName("AccessRights")
    val accessRights: List<AccessRightData> = emptyList(),
    @SerializedName("IsActive")
    val isActive: Int = -1,
    @SerializedName("SensorStatuses")
    val sensorStatuses: Int = -1,
    @SerializedName("BatteryLevelPercent")
    val batteryLevelPercent: Int = -1,
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("GroupIds")
    val groupIds: List<Int> = emptyList(),
    @SerializedName("Labels")
    val labels: List<LabelData> = emptyList(),
    @SerializedName("RoomNumber")
    val roomNumber: String? = null,
    @SerializedName("RoomLocationId")
    val roomLocationId: Int = -1,
    @SerializedName("MainTagId")
    val mainTagId: Int = -1,
    @SerializedName("EntersAlarmDelay")
    val entersAlarmDelay: Int = -1,
    @SerializedName("PhoneNumbers")
    val phoneNumbers: List<PhoneNumberData> = emptyList(),
    @SerializedName("LeavesAlarmDelay")
    val leavesAlarmDelay: Int = -1,
    @SerializedName("IsMute")
    val isMute: Boolean = true,
    @SerializedName("InternalBatteryPercent")
    val internalBatteryPercent: Int = -1,
    @SerializedName("StrengthLevel")
    val strengthLevel: Int = -1,
    @SerializedName("MainPhoneNumber")
    val mainPhone: PhoneNumberData? = null,
    @SerializedName("Version")
    val version: Int = -1,
    @SerializedName("DisplayName")
    val displayName: String? = null,
    @SerializedName("RoomName")
    val roomName: String? = null,
    @SerializedName("Picture")
    val pictureUrl: String? = null,
    @SerializedName("PictureId")
    val pictureId: Int = -1
)
