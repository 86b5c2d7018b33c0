package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Holds ring details.
 */
data class RingData(
	/**
	 * The ring Id.
	 */
	@field:SerializedName("Id")
	val id: Int = -1,

	/**
	 * The ring name.
	 */
	@field:SerializedName("DisplayName")
	val name: String = ""
)
