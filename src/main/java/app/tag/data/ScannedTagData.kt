/*
 * Gson model of a scanned tag holding its id, its owner name, and integer usage and alarm type
 * codes.
 */
package app.tag.data

import com.google.gson.annotations.SerializedName

data class ScannedTagData(
    @SerializedName("Id")
    val id: Int,

    @SerializedName("Owner")
    val ownerName: String,

    @SerializedName("Usage")
    val tagUsage: Int,

    @SerializedName("AlarmType")
    val alarmType: Int,

)
