package app.model2

import com.google.gson.annotations.SerializedName

/**
 * JSON key "DalviNix" fills responsibilities. Every parameter has a default, so Gson keeps
 * defaults for keys that are absent.
 */
data class SiteReferentData(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("DisplayName") val displayName: String = "",
    @SerializedName("Type") val type: Int = -1,
    @SerializedName("Picture") val picture: String? = null,
    @SerializedName("MainPhoneId") val mainPhoneId: Int = -1,
    @SerializedName("PhoneNumbers") val phoneNumbers: List<PhoneNumberData> = listOf(),
    @SerializedName("Email") val email: String? = null,
    @SerializedName("DalviNix") val responsibilities: List<Int> = listOf()
)
