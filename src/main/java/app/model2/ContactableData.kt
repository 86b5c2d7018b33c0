/*
 * Holds one contact record as read from JSON with Gson, each property bound to a capitalised key
 * by its SerializedName. Because every constructor parameter has a default, Kotlin also emits a
 * no-argument constructor, so keys missing from the JSON keep these defaults.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Ids and numbers default to -1 and lists to empty, but archived defaults to 1, and located is
 * read from the RealTimeLocation key.
 */
data class ContactableData(
	@field:SerializedName("Id")
	val id: Int = -1,

	@field:SerializedName("DisplayName")
	val displayName: String = "",

	@field:SerializedName("Type")
	val type: Int = -1,

	@field:SerializedName("Picture")
	val picture: String? = null,

	@field:SerializedName("PhoneNumbers")
	val phoneNumbers: List<PhoneNumberData> = emptyList(),

	@field:SerializedName("MainPhoneId")
	val mainPhoneId: Int = -1,

	@field:SerializedName("IsOnPhone")
	val isOnPhone: Boolean = false,

	@field:SerializedName("Status")
	val status: Int = -1,

	@field:SerializedName("Function")
	val function: String? = null,

	@field:SerializedName("GroupIds")
	val groupIds: List<Int> = emptyList(),

	@field:SerializedName("RoleIds")
	val roleIds: List<Int> = emptyList(),

	@field:SerializedName("CurrentRoleId")
	val currentRoleId: Int = -1,

	@field:SerializedName("LabelIds")
	val labelIds: List<Int> = emptyList(),

	@field:SerializedName("PreferredContactPosition")
	val preferredContactPosition: Int = -1,

	@field:SerializedName("SessionPhoneNumber")
	val sessionPhoneNumber: String? = null,

	@field:SerializedName("Archived")
	val archived: Int? = 1,

	@field:SerializedName("RealTimeLocation")
	val located: Boolean? = false,

	@field:SerializedName("LocationId")
	val locationId: Int? = -1
)
