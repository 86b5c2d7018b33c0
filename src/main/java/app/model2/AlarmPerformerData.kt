/*
 * Pairs a person with a close kind for an alarm.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable yet default to -1.
 */
data class AlarmPerformerData(
    @SerializedName("PersonId") val personId: Int? = -1,
    @SerializedName("CloseKind") val closeKind: Int? = -1
)
