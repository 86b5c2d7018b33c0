package app.model2

import bh.c_2

/**
 * Missing ids and counts default to -1. Archived defaults to 1, not -1, and the last three fields
 * are nullable with non-null defaults. The located property is keyed "RealTimeLocation", not its
 * own name.
 */
data class ContactableData(
	@field:c_2("Id")
	val id: Int = -1,

	@field:c_2("DisplayName")
	val displayName: String = "",

	@field:c_2("Type")
	val type: Int = -1,

	@field:c_2("Picture")
	val picture: String? = null,

	@field:c_2("PhoneNumbers")
	val phoneNumbers: List<PhoneNumberData> = emptyList(),

	@field:c_2("MainPhoneId")
	val mainPhoneId: Int = -1,

	@field:c_2("IsOnPhone")
	val isOnPhone: Boolean = false,

	@field:c_2("Status")
	val status: Int = -1,

	@field:c_2("Function")
	val function: String? = null,

	@field:c_2("GroupIds")
	val groupIds: List<Int> = emptyList(),

	@field:c_2("RoleIds")
	val roleIds: List<Int> = emptyList(),

	@field:c_2("CurrentRoleId")
	val currentRoleId: Int = -1,

	@field:c_2("LabelIds")
	val labelIds: List<Int> = emptyList(),

	@field:c_2("PreferredContactPosition")
	val preferredContactPosition: Int = -1,

	@field:c_2("SessionPhoneNumber")
	val sessionPhoneNumber: String? = null,

	@field:c_2("Archived")
	val archived: Int? = 1,

	@field:c_2("RealTimeLocation")
	val located: Boolean? = false,

	@field:c_2("LocationId")
	val locationId: Int? = -1
)
