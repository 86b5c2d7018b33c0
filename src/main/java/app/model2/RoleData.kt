package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Holds role details.
 */
data class RoleData(
	/**
	 * The role Id.
	 */
	@field:SerializedName("Id")
	val id: Int = -1,

	/**
	 * The role display name.
	 */
	@field:SerializedName("DisplayName")
	val displayName: String = "",

	/**
	 * Whether this role uses groups.
	 */
	@field:SerializedName("UseGroups")
	val useGroups: Boolean = false,

	/**
	 * The role type.
	 */
	@field:SerializedName("Type")
	val type: Int = -1
)
