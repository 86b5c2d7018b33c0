/*
 * Holds one entry of an alarm's event list, matched to JSON keys by @SerializedName.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.util.Date
import app.dto.Notification

/**
 * alarmId refers back to AlarmData.id; notifications defaults to an empty list, unlike
 * AlarmData.events, which defaults to null.
 */
data class AlarmEventData(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("AlarmId") val alarmId: Int = -1,
    @SerializedName("IconUrl") val iconUrl: String = "",
    @SerializedName("Location") val location: String? = null,
    @SerializedName("Time") val time: Date = Date(),
    @SerializedName("Type") val type: Int = -1,
    @SerializedName("SourcePerson") val sourcePerson: String? = null,
    @SerializedName("Notifications") val notifications: List<Notification> = emptyList(),
)
