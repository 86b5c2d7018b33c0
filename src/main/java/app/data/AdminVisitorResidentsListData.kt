package app.data

import com.google.gson.annotations.SerializedName

/** The residents a visitor may visit (VisitorApi.updateVisitedResidents). */
data class AdminVisitorResidentsListData(
    @SerializedName("PatientIds")
    val residentIds: List<Int>
)
