/*
 * Gson-mapped holder for one picture id, which defaults to -1 when no value is given.
 */
package app.adminstaff

import com.google.gson.annotations.SerializedName

data class AdminStaffPictureData(
    @SerializedName("PictureId") val pictureId: Int = -1
)
