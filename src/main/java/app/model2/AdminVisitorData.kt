/*
 * Describes one visitor as a data class that Gson maps to and from JSON keys such as "Id" or
 * "PatientIds". Because every parameter has a default, Kotlin emits a no-argument constructor, so
 * keys missing from the JSON keep these defaults.
 */
package app.model2

import app.tags5.TagData
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the wire names in places: "PatientIds" fills residentIds and
 * "RealTimeLocation" fills realTimeLocalization.
 */
data class AdminVisitorData(
    @SerializedName("Id") val id:Int = -1,
    @SerializedName("FirstName") val firstName:String = "",
    @SerializedName("LastName") val lastName:String = "",
    @SerializedName("DisplayName") val displayName:String = "",
    @SerializedName("CanEscort") val canEscort:Boolean = true,
    @SerializedName("RealTimeLocation") val realTimeLocalization: Boolean = false,
    @SerializedName("MainPhoneNumber") val mainPhone:PhoneNumberData? = null,
    @SerializedName("PhoneNumbers") val phoneNumbers:List<PhoneNumberData> = listOf(),
    @SerializedName("PatientIds") val residentIds:List<Int> = listOf(),
    @SerializedName("Tag") val tag: TagData? = null,
    @SerializedName("AccessRights") val accessRights:List<AccessRightData>? = null,
    @SerializedName("PictureId") val pictureId:Int = -1,
    @SerializedName("Picture") val pictureUrl:String = ""
)
