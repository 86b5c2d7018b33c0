/*
 * Describes a stored picture with its pixel size and hash, keyed by capitalised JSON names.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * keepAspectRatio defaults to true, while width and height default to 0.
 */
data class PictureData(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("DisplayName") val displayName: String = "",
    @SerializedName("Archived") val archived: Int = -1,
    @SerializedName("Width") val width: Int = 0,
    @SerializedName("Height") val height: Int = 0,
    @SerializedName("Hash") val hash: String = "",
    @SerializedName("KeepAspectRatio") val keepAspectRatio: Boolean = true
)
