package app.model2

import bh.c_2

/**
 * Both names may be null; type defaults to 0 and flags to false.
 */
data class AlarmSourceToastInfoData(
    @c_2("DisplayName")
    val displayName: String? = null,
    @c_2("Type")
    val type: Int = 0,
    @c_2("BatteryLow")
    val batteryLow: Boolean = false,
    @c_2("IsLost")
    val isLost: Boolean = false,
    @c_2("OwnerName")
    val ownerName: String? = null
)
