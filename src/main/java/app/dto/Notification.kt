package app.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A push notification in the legacy form (no Version key), also the body of its V2 confirmation. */
data class Notification(
    @SerializedName("Id")
    val id: Long = -1,
    @SerializedName("ShouldVibrate")
    val shouldVibrate: Boolean = false,
    @SerializedName("RingId")
    val ringId: Int = -1,
    @SerializedName("Volume")
    val volume: Int = 0,
    @SerializedName("StaffId")
    val staffId: Int = -1,
    @SerializedName("Type")
    val type: Int = -1,
    @SerializedName("Content")
    val content: Any? = null,
    @SerializedName("StaffName")
    val staffName: String? = null,
    @SerializedName("Date")
    val date: Date? = null,
    @SerializedName("ExpiryDate")
    val expiryDate: Date? = null,
    @SerializedName("Tts")
    val tts: String? = null,
    @SerializedName("Version")
    val version: Int = -1
)
