package app.model2

import bh.c_2

/**
 * Holds ring details.
 */
data class RingData(
	/**
	 * The ring Id.
	 */
	@field:c_2("Id")
	val id: Int = -1,

	/**
	 * The ring name.
	 */
	@field:c_2("DisplayName")
	val name: String = ""
)
