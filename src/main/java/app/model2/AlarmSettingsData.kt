/*
 * Carries one alarm setting between JSON and Kotlin, with each SerializedName giving the
 * capitalised JSON key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Only id is var, so it can be reassigned after parsing while the other fields stay fixed.
 */
data class AlarmSettingsData(
    @SerializedName("Id")
    var id: Int = -1,
    @SerializedName("Used")
    val used: Boolean = false,
    @SerializedName("IsSensorAlarm")
    val isSensorAlarm: Boolean = false,
    @SerializedName("IsPersonRequired")
    val isPersonRequired: Boolean = false,
    @SerializedName("DefaultPictureUrl")
    val defaultPictureUrl: String = "",
    @SerializedName("DisplayName")
    val displayName: String = ""
)
