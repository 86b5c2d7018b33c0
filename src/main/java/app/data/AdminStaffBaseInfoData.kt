package app.data

import app.model2.PhoneNumberData
import com.google.gson.annotations.SerializedName

/** Body of the staff base-info update (StaffApi.updateStaff). */
data class AdminStaffBaseInfoData(
    @SerializedName("DisplayName")
    val name: String,
    @SerializedName("PictureId")
    val pictureId: Int,
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("LastName")
    val lastName: String,
    @SerializedName("Password")
    val password: String?,
    @SerializedName("Function")
    val function: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("PhoneNumbers")
    val phoneNumbers: List<PhoneNumberData?>,
    @SerializedName("MainPhoneNumber")
    val mainPhone: PhoneNumberData?
)
