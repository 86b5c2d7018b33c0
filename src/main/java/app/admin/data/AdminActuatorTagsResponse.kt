package app.admin.data

import app.tags5.TagData
import com.google.gson.annotations.SerializedName

/** The tags of an actuator with its main tag and its room location. */
data class AdminActuatorTagsResponse(
    @SerializedName("Tags")
    val tags: List<TagData> = emptyList(),
    @SerializedName("MainTagId")
    val mainTagId: Int = -1,
    @SerializedName("RoomLocationId")
    val roomLocationId: Int = -1
)
