package app.model2

import bh.c_2

/**
 * Numeric fields default to 0, not -1 as in other models here; pictureId is a String, and
 * lockscreenDisplayed is nullable, so unset differs from false.
 */
data class ClientData(
    @c_2("Id")
    val id: Int = 0,
    @c_2("DeviceId")
    val deviceId: String? = null,
    @c_2("Version")
    val version: String? = null,
    @c_2("Status")
    val status: Int = 0,
    @c_2("Type")
    val type: Int = 0,
    @c_2("Comment")
    val comment: String? = null,
    @c_2("DisplayName")
    val displayName: String? = null,
    @c_2("Archived")
    val archived: Int = 0,
    @c_2("NotificationId")
    val notificationId: String? = null,
    @c_2("PhoneNumber")
    val phoneNumber: String? = null,
    @c_2("GroupIds")
    val groupIds: List<Int>? = null,
    @c_2("PersonId")
    val personId: Int = 0,
    @c_2("RoleId")
    val roleId: Int = 0,
    @c_2("PictureId")
    val pictureId: String? = null,
    @c_2("Hash")
    val hash: String? = null,
    @c_2("LockscreenDisplayed")
    val lockscreenDisplayed: Boolean? = null,
    @c_2("CustomText")
    val customText: String? = null
)
