package app.dto

import com.google.gson.annotations.SerializedName

/**
 * One escalation step of an alarm type's notification. number holds three 4-digit blocks:
 * an ignored one, the position and the delay.
 */
data class NotificationSetting(
    @SerializedName("Number")
    val number: Long = 0,
    @SerializedName("Type")
    val type: Int = -1,
    @SerializedName("Volume")
    val volume: Int = 0,
    @SerializedName("Vibrate")
    val viber: Boolean = false,
    @SerializedName("WithTts")
    val withTts: Boolean = false,
    @SerializedName("RingId")
    val ringId: Int = -1
)
