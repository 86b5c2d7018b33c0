/*
 * Gson-mapped body carrying a new password and the old one, both defaulting to empty strings.
 */
package app.adminstaff

import com.google.gson.annotations.SerializedName

data class AdminStaffPasswordData(
    @SerializedName("Password") val password: String = "",
    @SerializedName("OldPassword") val oldPassword: String = "",
)
