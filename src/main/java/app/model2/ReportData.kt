/*
 * Links a report Uri to a staff id and display name.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Ids default to -1 and strings to empty.
 */
data class ReportData(
        @SerializedName("Id")
        val id: Int = -1,
        @SerializedName("Uri")
        val uri: String = "",
        @SerializedName("StaffId")
        val staffId: Int = -1,
        @SerializedName("DisplayName")
        val displayName: String = ""
)
