/*
 * Holds a staff member's login record, mapped by Gson from capitalized JSON keys; every property
 * is mutable and none has a default.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class StaffLoginData(
    @SerializedName("Id") var id: Int,
    @SerializedName("DisplayName") var displayName: String,
    @SerializedName("Type") var type: Int?,
    @SerializedName("Roles") var roles: List<RoleData>,
    @SerializedName("Password") var password: String?,
    @SerializedName("CurrentRoleId") var currentRoleId: Int,
    @SerializedName("Function") var function: String,
    @SerializedName("IsLogged") var isLogged: Boolean,
    @SerializedName("IsInvisible") var isInvisible: Boolean
)
