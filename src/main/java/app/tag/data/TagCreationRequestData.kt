/*
 * Request body for creating a tag, like TagCreationInput but with a Long RadioId and a non-null
 * Uid.
 */
package app.tag.data

import com.google.gson.annotations.SerializedName

data class TagCreationRequestData (
    @SerializedName("RadioId")
    val radioId:Long,
    @SerializedName("Uid")
    val uid:String,
    @SerializedName("Usage")
    val tagUsage:Int,
    @SerializedName("AlarmType")
    val alarmType:Int,
)
