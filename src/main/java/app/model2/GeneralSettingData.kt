/*
 * Gson model of one named setting, with its type, current value and default value as strings, and
 * a validation pattern read from the JSON key ValidationRegex into regex.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GeneralSettingData(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("DisplayName") val name: String = "",
    @SerializedName("Type") val type: String = "",
    @SerializedName("Value") val value: String = "",
    @SerializedName("DefaultValue") val defaultValue: String = "",
    @SerializedName("ValidationRegex") val regex: String = ""
)
