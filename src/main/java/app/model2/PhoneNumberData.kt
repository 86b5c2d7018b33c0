/*
 * Describes a phone number entry read from JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin callers must pass all five, and each one is nullable.
 */
data class PhoneNumberData(
    @SerializedName("Id")
    val id: Int?,
    @SerializedName("DisplayName")
    val displayName: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Shared")
    val isShared: Boolean?,
    @SerializedName("Visibility")
    val visibility: Int?
)
