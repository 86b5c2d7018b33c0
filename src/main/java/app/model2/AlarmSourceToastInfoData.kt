/*
 * Describes an alarm source for a toast, mapped from capitalised JSON keys through SerializedName.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Both name fields default to null, so callers must handle their absence.
 */
data class AlarmSourceToastInfoData(
    @SerializedName("DisplayName")
    val displayName: String? = null,
    @SerializedName("Type")
    val type: Int = 0,
    @SerializedName("BatteryLow")
    val batteryLow: Boolean = false,
    @SerializedName("IsLost")
    val isLost: Boolean = false,
    @SerializedName("OwnerName")
    val ownerName: String? = null
)
