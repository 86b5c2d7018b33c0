package app.model2

import bh.c_2

/**
 * Holds role details.
 */
data class RoleData(
	/**
	 * The role Id.
	 */
	@field:c_2("Id")
	val id: Int = -1,

	/**
	 * The role display name.
	 */
	@field:c_2("DisplayName")
	val displayName: String = "",

	/**
	 * Whether this role uses groups.
	 */
	@field:c_2("UseGroups")
	val useGroups: Boolean = false,

	/**
	 * The role type.
	 */
	@field:c_2("Type")
	val type: Int = -1
)
