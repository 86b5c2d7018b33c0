package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Represents a user right.
 */
data class RightData(
	/**
	 * The Id of the right.
	 */
	@field:SerializedName("Id")
	val id: Int = -1,

	/**
	 * The display name of the right.
	 */
	@field:SerializedName("DisplayName")
	val displayName: String = ""
)
