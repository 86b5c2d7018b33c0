/*
 * Holds a person from JSON, with each field matched to a capitalized key by @SerializedName.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves -1 for numbers and "" for text.
 */
data class PersonData(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("DisplayName") val displayName: String = "",
    @SerializedName("Type") val type: Int = -1,
    @SerializedName("Picture") val picture: String = ""
)
