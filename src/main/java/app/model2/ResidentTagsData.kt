package app.model2

import app.tags5.TagData
import com.google.gson.annotations.SerializedName

/**
 * MainTagId stays -1 when absent, and the lists default to empty rather than null.
 */
data class ResidentTagsData(
	/**
	 * The main tag Id.
	 */
	@field:SerializedName("MainTagId")
	val mainTagId: Int = -1,

	/**
	 * The tags allocated to the resident.
	 */
	@field:SerializedName("Tags")
	val tags: List<TagData> = emptyList(),

	/**
	 * The smartwatches allocated to the resident.
	 */
	@field:SerializedName("Smartwatches")
	val smartwatches: List<SmartwatchData> = emptyList()
)
