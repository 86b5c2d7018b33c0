/*
 * Gson model of an id with a display name and two language strings; every parameter has a default,
 * so absent keys keep those defaults.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class EnumData(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("DisplayName") val displayName: String = "",
    @SerializedName("SiteLanguage") val siteLanguage: String = "",
    @SerializedName("PhoneLanguage") val phoneLanguage: String = ""
)
