/*
 * Describes one tag usage read through Gson keys: its name and icon, the alarm type codes it
 * supports with a default among them, and two flags for default choice and tag type display.
 */
package app.tags5

import com.google.gson.annotations.SerializedName

data class TagUsageData(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("DisplayName") val name: String = "",
    @SerializedName("Icon") val iconUri: String = "",
    @SerializedName("SupportedAlarmTypes") val supportedAlarmTypes: List<Int> = emptyList(),
    @SerializedName("DefaultAlarmType") val defaultAlarmType: Int = -1,
    @SerializedName("DefaultChoice") val defaultSelection: Boolean = false,
    @SerializedName("ShowTagType") val shouldDisplayTagType: Boolean = false,
)
