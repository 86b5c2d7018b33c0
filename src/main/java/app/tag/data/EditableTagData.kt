/*
 * Gson model of an editable tag that maps capitalized JSON keys such as "IsBatteryLow" to Kotlin
 * names like lowBattery. Usage, alarm type and status stay raw integers.
 */
package app.tag.data

import com.google.gson.annotations.SerializedName

data class EditableTagData (
    @SerializedName("Id")
    val id:Int,
    @SerializedName("RadioId")
    val radioId:Int,
    @SerializedName("Usage")
    val tagUsage: Int,
    @SerializedName("AlarmType")
    val alarmType: Int,
    @SerializedName("IsLost")
    val isLost: Boolean,
    @SerializedName("IsBatteryLow")
    val lowBattery: Boolean,
    @SerializedName("Status")
    val status: Int
)
