package app.admin.data

import com.google.gson.annotations.SerializedName

/** Body of the actuator base-info update (ActuatorApi.updateActuatorInfo). */
data class AdminActuatorBaseInfoData(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("DisplayName")
    val displayName: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("RoomNumber")
    val roomNumber: String,
    @SerializedName("BorrowerId")
    val borrowerId: Int = -1,
    @SerializedName("RoomLocationId")
    val roomLocationId: Int
)
