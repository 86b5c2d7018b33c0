package app.model2

import app.tags5.TagData
import com.google.gson.annotations.SerializedName

/**
 * Admin's view of a client.
 * @param id Id of the client
 * @param firstName
 * @param lastName
 * @param displayName
 * @param roomName
 * @param serviceCall Flag: service call is activated
 * @param tamperAlarm Flag: tamper alarm activated
 * @param limitedEscort Flag: escort is restricted
 * @param realTimeLocalization Flag: real time localisation on the client
 * @param groups Client's groups
 * @param groupIds groupIds
 * @param phoneNumbers List of client's phone numbers
 * @param mainPhone Client's main phone number
 * @param mainTagId Client's main tag identifier
 * @param tags List of client's tags
 * @param accessRights Client's access rights
 * @param pictureId pictureId
 * @param pictureUrl pictureUrl
 */
data class AdminResidentData(
    @SerializedName("Id")
    val id: Int = -1,
    @SerializedName("FirstName")
    val firstName: String = "",
    @SerializedName("LastName")
    val lastName: String = "",
    @SerializedName("DisplayName")
    val displayName: String = "",
    @SerializedName("RoomNumber")
    val roomName: String = "",
    @SerializedName("IsServiceActivated")
    val serviceCall: Boolean = false,
    @SerializedName("IsTamperActivated")
    val tamperAlarm: Boolean = false,
    @SerializedName("RestrictedEscort")
    val limitedEscort: Boolean = false,
    @SerializedName("RealTimeLocation")
    val realTimeLocalization: Boolean = false,
    @SerializedName("Groups")
    val groups: List<GroupData> = emptyList(),
    @SerializedName("GroupIds")
    val groupIds: List<Int> = emptyList(),
    @SerializedName("MainPhoneNumber")
    val mainPhone: PhoneNumberData? = null,
    @SerializedName("PhoneNumbers")
    val phoneNumbers: List<PhoneNumberData> = emptyList(),
    @SerializedName("MainTagId")
    val mainTagId: Int = -1,
    @SerializedName("Tags")
    val tags: List<TagData> = emptyList(),
    @SerializedName("Smartwatches")
    val smartwatches: List<SmartwatchData> = emptyList(),
    @SerializedName("AccessRights")
    val accessRights: List<AccessRightData>? = null,
    @SerializedName("PictureId")
    val pictureId: Int = -1,
    @SerializedName("Picture")
    val pictureUrl: String = "",
    @SerializedName("RoomLocationId")
    val roomLocationId : Int?=-1,
)
