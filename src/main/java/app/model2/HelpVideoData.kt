/*
 * Holds one help video entry read from JSON through Gson key names; each field defaults to an
 * empty string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class HelpVideoData(
    @SerializedName("Name") val name: String = "",
    @SerializedName("Description") val description: String = "",
    @SerializedName("Uri") val uri: String = "",
    @SerializedName("Language") val language: String = ""
)
