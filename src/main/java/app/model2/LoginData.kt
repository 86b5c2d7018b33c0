package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Data used to connect.
 * @param deviceId device identifier
 * @param groupIds group identifiers
 * @param roleId role identifier
 * @param password password
 * @param clientId client identifier
 * @param clientHash client hash
 */
data class LoginData(
    @SerializedName("DeviceId")
    val deviceId: String?=null,
    @SerializedName("GroupIds")
    val groupIds: List<Int>?=null,
    @SerializedName("RoleId")
    val roleId: Int=0,
    @SerializedName("Password")
    val password: String?=null,
    @SerializedName("ClientId")
    val clientId: Int?=null,
    @SerializedName("ClientHash")
    val clientHash: String?=null,
)
