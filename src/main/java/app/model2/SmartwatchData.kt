/*
 * Gson model of a smartwatch: identity fields (uid, IMEI, phone and urgency numbers), status, type
 * and owner codes, battery level, a lost flag, and both current and home coordinates.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson keeps these for absent keys: numbers become -1 (or -1.0),
 * strings empty and isLost false.
 */
data class SmartwatchData(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("DisplayName") val displayName: String = "",
    @SerializedName("Status") val status: Long = -1,
    @SerializedName("PictureId") val pictureId: Long = -1L,
    @SerializedName("Type") val type: Long = -1L,
    @SerializedName("Owner") val owner: Long = -1L,
    @SerializedName("Uid") val uid: String = "",
    @SerializedName("Address") val address: String = "",
    @SerializedName("PhoneNumber") val phoneNumber: String = "",
    @SerializedName("UrgencyNumber") val urgencyNumber: String = "",
    @SerializedName("Longitude") val longitude: Double = -1.0,
    @SerializedName("Latitude") val latitude: Double = -1.0,
    @SerializedName("HomeLongitude") val homeLongitude: Double = -1.0,
    @SerializedName("HomeLatitude") val homeLatitude: Double = -1.0,
    @SerializedName("Battery") val battery: Int = -1,
    @SerializedName("IMEI") val imei: String = "",
    @SerializedName("PictureUri") val pictureUri: String = "",
    @SerializedName("IsLost") val isLost: Boolean = false
)
