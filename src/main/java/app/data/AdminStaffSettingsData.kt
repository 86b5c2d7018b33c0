package app.data

import com.google.gson.annotations.SerializedName

/** Body of the staff settings update (StaffApi.setStaffSettings). */
data class AdminStaffSettingsData(
    @SerializedName("RealTimeLocation")
    val realTimeLocalization: Boolean = false,
    @SerializedName("CanEscort")
    val canEscort: Boolean = false
)
