package app.admin.data

import app.tags5.TagData
import com.google.gson.annotations.SerializedName

/** The tags of an actuator with its radio strength and sensor status. */
data class AdminActuatorTagsResponse(
    @SerializedName("Tags")
    val tags: List<TagData> = emptyList(),
    @SerializedName("StrengthLevel")
    val strengthLevel: Int = -1,
    @SerializedName("SensorStatus")
    val sensorStatus: Int = -1
)
