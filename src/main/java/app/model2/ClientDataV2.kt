/*
 * Holds one client device record read from and written to JSON through Gson, each property bound
 * to a capitalized key by SerializedName. Since every parameter has a default, Kotlin also emits a
 * no-argument constructor, so a key missing from the JSON keeps its default.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Missing numeric keys read as 0, lockscreenDisplayed stays null so an absent flag differs from
 * false, and imei and enrollmentId fall back to an empty string.
 */
data class ClientDataV2(@field:SerializedName("Id")
                   val id: Int = 0,
                   @field:SerializedName("DeviceId")
                   val deviceId: String? = null,
                   @field:SerializedName("Version")
                   val version: String? = null,
                   @field:SerializedName("Status")
                   val status: Int = 0,
                   @field:SerializedName("Type")
                   val type: Int = 0,
                   @SerializedName("DisplayName")
                   val displayName: String? = null,
                   @field:SerializedName("Archived")
                   val archived: Int = 0,
                   @field:SerializedName("NotificationId")
                   val notificationId: String? = null,
                   @field:SerializedName("PhoneNumber")
                   val phoneNumber: String? = null,
                   @field:SerializedName("Hash")
                   val hash: String? = null,
                   @field:SerializedName("LockscreenDisplayed")
                   val lockscreenDisplayed: Boolean? = null,
                   @field:SerializedName("CustomText")
                   val customText: String? = null,
                   @field:SerializedName("Imei")
                   val imei: String = "",
                   @field:SerializedName("EnrollmentId")
                   val enrollmentId: String = "")
