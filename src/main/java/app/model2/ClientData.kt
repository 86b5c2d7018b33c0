/*
 * Holds a client record parsed by Gson, tying it to a device, person, role, groups and picture
 * through ids.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The Int fields fall back to 0, while the strings, groupIds and lockscreenDisplayed default to
 * null, so a missing key reads as null rather than empty; archived is an Int, not a Boolean.
 */
data class ClientData(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("DeviceId")
    val deviceId: String? = null,
    @SerializedName("Version")
    val version: String? = null,
    @SerializedName("Status")
    val status: Int = 0,
    @SerializedName("Type")
    val type: Int = 0,
    @SerializedName("Comment")
    val comment: String? = null,
    @SerializedName("DisplayName")
    val displayName: String? = null,
    @SerializedName("Archived")
    val archived: Int = 0,
    @SerializedName("NotificationId")
    val notificationId: String? = null,
    @SerializedName("PhoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("GroupIds")
    val groupIds: List<Int>? = null,
    @SerializedName("PersonId")
    val personId: Int = 0,
    @SerializedName("RoleId")
    val roleId: Int = 0,
    @SerializedName("PictureId")
    val pictureId: String? = null,
    @SerializedName("Hash")
    val hash: String? = null,
    @SerializedName("LockscreenDisplayed")
    val lockscreenDisplayed: Boolean? = null,
    @SerializedName("CustomText")
    val customText: String? = null
)
