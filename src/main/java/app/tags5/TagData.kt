/*
 * Describes one tag as a Kotlin data class whose properties are bound to JSON keys by Gson's
 * SerializedName annotations, so property names such as isUsed and pictureUrl differ from the key
 * names Used and Picture.
 */
package app.tags5

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property except pictureUrl has a default, so Kotlin callers must always pass pictureUrl,
 * the only field typed to accept null; lostTime defaults to Date(0), the start of the epoch.
 */
data class TagData(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("DisplayName") val displayName: String = "",
    @SerializedName("Uid") val uid: String = "",
    @SerializedName("RadioId") val radioId: Long = -1,
    @SerializedName("FirmwareVersion") val firmwareVersion: String = "",
    @SerializedName("HardwareVersion") val hardwareVersion: String = "",
    @SerializedName("LocationId") val locationId: Int = -1,
    @SerializedName("OwnerId") val ownerId: Int = -1,
    @SerializedName("LostTime") val lostTime: Date = Date(0),
    @SerializedName("PendingDataCount") val pendingDataCount: Int = 0,
    @SerializedName("TestMode") val testMode: Int = 0xd48,
    @SerializedName("IsUpdating") val isUpdating: Boolean = false,
    @SerializedName("AlarmType") val alarmType: Int = -1,
    @SerializedName("BatteryLow") val batteryLow: Boolean = false,
    @SerializedName("Used") val isUsed: Boolean = false,
    @SerializedName("Type") val type: Int = -1,
    @SerializedName("Picture") val pictureUrl: String?,
    @SerializedName("Status") val status: Int = -1,
)
