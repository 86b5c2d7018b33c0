/*
 * Mutable Gson model of a staff member: id, display name, and a nullable picture URL read from the
 * key Picture.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class StaffData(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("DisplayName") var displayName: String = "",
    @SerializedName("Picture") var pictureUrl: String? = null
)
