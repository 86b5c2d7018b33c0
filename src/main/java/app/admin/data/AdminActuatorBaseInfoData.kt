package app.admin.data

import com.google.gson.annotations.SerializedName

/** Body of the actuator base-info update (ActuatorApi.updateActuatorInfo). */
data class AdminActuatorBaseInfoData(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("GroupIds")
    val groupIds: List<Int>,
    @SerializedName("BorrowerId")
    val borrowerId: Int = -1,
    @SerializedName("SerialNumber")
    val serialNumber: String,
    @SerializedName("Version")
    val version: Int
)
