package app.tags5

import bh.c_2
import java.util.Date

/**
 * Every property but pictureUrl has a default, so pictureUrl is the only required constructor
 * argument. Ids and type codes default to -1 and lostTime to Date(0).
 */
data class TagData(
    @c_2("Id") val id: Int = -1,
    @c_2("DisplayName") val displayName: String = "",
    @c_2("Uid") val uid: String = "",
    @c_2("RadioId") val radioId: Long = -1,
    @c_2("FirmwareVersion") val firmwareVersion: String = "",
    @c_2("HardwareVersion") val hardwareVersion: String = "",
    @c_2("LocationId") val locationId: Int = -1,
    @c_2("OwnerId") val ownerId: Int = -1,
    @c_2("LostTime") val lostTime: Date = Date(0),
    @c_2("PendingDataCount") val pendingDataCount: Int = 0,
    @c_2("TestMode") val testMode: Int = 0xd48,
    @c_2("IsUpdating") val isUpdating: Boolean = false,
    @c_2("AlarmType") val alarmType: Int = -1,
    @c_2("BatteryLow") val batteryLow: Boolean = false,
    @c_2("Used") val isUsed: Boolean = false,
    @c_2("Type") val type: Int = -1,
    @c_2("Picture") val pictureUrl: String?,
    @c_2("Status") val status: Int = -1,
)
