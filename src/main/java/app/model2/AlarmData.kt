/*
 * Holds one alarm as read from JSON by Gson, with each field tied to a capitalized key by
 * @SerializedName. Most fields are var and can be edited after parsing, while the last three are
 * read-only.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys missing from
 * the JSON keep -1, "", false or null. openTime defaults to the moment of construction, not to a
 * server time, and events stays null rather than empty when absent.
 */
data class AlarmData(
    @SerializedName("Id") var id: Int = -1,
    @SerializedName("DisplayName") var displayName: String = "",
    @SerializedName("EscalationLevel") var escalationLevel: Int = -1,
    @SerializedName("LocationName") var locationName: String? = null,
    @SerializedName("Latitude") var latitude: Double?= null,
    @SerializedName("Longitude") var longitude: Double?= null,
    @SerializedName("Type") var type: Int = -1,
    @SerializedName("Status") var status: Int = -1,
    @SerializedName("PerformerName") var performerName: String? = null,
    @SerializedName("PerformerId") var performerId: Int = -1,
    @SerializedName("IconUrl") var iconUrl: String = "",
    @SerializedName("OpenTime") var openTime: Date = Date(),
    @SerializedName("PriorityLevel") var priorityLevel: Int = -1,
    @SerializedName("HasBeenDeviated") var hasBeenDeviated: Boolean = false,
    @SerializedName("CanBeClosedbyPhone") var canBeClosedbyPhone: Boolean = false,
    @SerializedName("CanBeClosedbyLDU") var canBeClosedbyLDU: Boolean = false,
    @SerializedName("PhoneNumber") var phoneNumber: String? = null,
    @SerializedName("SourcePersonPictureUrl") var sourcePersonPictureUrl: String? = null,
    @SerializedName("Duration") var duration: Long = -1,
    @SerializedName("PersonSourceId") val personSourceId: Int = -1,
    @SerializedName("LocationId") val locationId: Int = -1,
    @SerializedName("Events") val events: List<AlarmEventData>? = null
)
