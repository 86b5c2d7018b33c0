package app.model2

import app.tags5.TagData
import bh.c_2

/**
 * MainTagId stays -1 when absent, and the lists default to empty rather than null.
 */
data class ResidentTagsData(
	/**
	 * The main tag Id.
	 */
	@field:c_2("MainTagId")
	val mainTagId: Int = -1,

	/**
	 * The tags allocated to the resident.
	 */
	@field:c_2("Tags")
	val tags: List<TagData> = emptyList(),

	/**
	 * The smartwatches allocated to the resident.
	 */
	@field:c_2("Smartwatches")
	val smartwatches: List<Smartwatch> = emptyList()
)
