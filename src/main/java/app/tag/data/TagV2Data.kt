/*
 * Gson model of a tag's display state: radio id and icon URI; optional usage, owner, type, alarm
 * type and location; and lost, low-battery and asleep flags. The nullable fields accept a null
 * JSON value.
 */
package app.tag.data

import com.google.gson.annotations.SerializedName

data class TagV2Data(
    @SerializedName("RadioId")
    val radioId:Int,

    @SerializedName("Icon")
    val iconUri: String,

    @SerializedName("Usage")
    val usage:String?,

    @SerializedName("Owner")
    val owner:String?,

    @SerializedName("Type")
    val tagType: Int?,

    @SerializedName("AlarmType")
    val alarmType: Int?,

    @SerializedName("LocationId")
    val locationId: Int?,

    @SerializedName("IsLost")
    val lost: Boolean,

    @SerializedName("IsBatteryLow")
    val lowBattery: Boolean,

    @SerializedName("IsAsleep")
    val asleep: Boolean,
)
