package app.data

import com.google.gson.annotations.SerializedName

/** Body of the visitor settings update (VisitorApi.updateAdminVisitorSettings). */
data class AdminVisitorSettingsData(
    @SerializedName("CanEscort")
    val canEscort: Boolean = false,
    @SerializedName("RealTimeLocation")
    val realTimeLocalization: Boolean = false
)
