package app.dto

import com.google.gson.annotations.SerializedName

/** A push notification in the V2 form (with a Version key). */
data class NotificationData(
    @SerializedName("Id")
    val id: Long = -1,
    @SerializedName("Type")
    val type: Int = -1,
    @SerializedName("Volume")
    val volume: Int = 0,
    @SerializedName("ShouldVibrate")
    val shouldVibrate: Boolean = false,
    @SerializedName("RingId")
    val ringId: Int = -1,
    @SerializedName("StaffId")
    val staffId: Int = -1,
    @SerializedName("Tts")
    val tts: String? = null,
    @SerializedName("Content")
    val content: Any? = null
)
