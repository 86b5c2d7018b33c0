package app.data

import app.model2.PhoneNumberData
import com.google.gson.annotations.SerializedName

/** Body of the visitor base-info update (VisitorApi.updateAdminVisitorBaseInfos). */
data class AdminVisitorBaseInfoData(
    @SerializedName("DisplayName")
    val name: String,
    @SerializedName("PictureId")
    val pictureId: Int,
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("LastName")
    val lastName: String,
    @SerializedName("PhoneNumbers")
    val phoneNumbers: List<PhoneNumberData?>,
    @SerializedName("MainPhoneNumber")
    val mainPhone: PhoneNumberData?
)
