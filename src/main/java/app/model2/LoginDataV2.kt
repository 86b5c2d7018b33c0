package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Data used to connect, version 2.
 * @param type type
 * @param version version
 * @param clientId client identifier
 * @param hash client hash
 * @param roleId role identifier
 * @param roleType role type
 * @param groupIds care unit identifiers
 * @param connectionCheckDelay connection check delay
 * @param lostTimeout lost timeout
 * @param firebaseToken FirebaseToken
 */
data class LoginDataV2(
    @SerializedName("Type")
    val type: Int,
    @SerializedName("Version")
    val version: String,
    @SerializedName("ClientId")
    val clientId: Int,
    @SerializedName("ClientHash")
    val hash: String,
    @SerializedName("RoleId")
    val roleId: Int,
    @SerializedName("RoleType")
    val roleType: Int,
    @SerializedName("CareUnitsId")
    val groupIds: List<Int>,
    @SerializedName("ConnectionCheckDelay")
    val connectionCheckDelay: Int,
    @SerializedName("LostTimeout")
    val lostTimeout: Int,
    @SerializedName("FirebaseToken")
    val firebaseToken: String?
){
    /**
     * The companion object is empty, but having one lets extension functions be declared on
     * LoginDataV2.Companion and called as LoginDataV2.name(...), like static factories.
     */
    companion object {
    }
}
