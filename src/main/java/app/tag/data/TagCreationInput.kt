/*
 * Tag creation input whose private fields have no Kotlin accessors but are still written out by
 * Gson through reflection.
 */
package app.tag.data

import com.google.gson.annotations.SerializedName

class TagCreationInput(
    @SerializedName("Uid")
    private val uid:String?,
    @SerializedName("Usage")
    private val tagUsage:Int,
    @SerializedName("AlarmType")
    private val alarmType:Int,
)
