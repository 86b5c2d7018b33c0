package app.model2

import bh.c_2

/**
 * Represents a user right.
 */
data class RightData(
	/**
	 * The Id of the right.
	 */
	@field:c_2("Id")
	val id: Int = -1,

	/**
	 * The display name of the right.
	 */
	@field:c_2("DisplayName")
	val displayName: String = ""
)
