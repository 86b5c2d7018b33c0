/*
 * Holds a resident's names, room and picture as mutable JSON-mapped properties.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The keys RoomNumber and Picture fill roomName and pictureUrl, and ids default to 0.
 */
data class ResidentData(
        @SerializedName("Id")
        var id: Int = 0,
        @SerializedName("DisplayName")
        var displayName: String = "",
        @SerializedName("FirstName")
        var firstName: String = "",
        @SerializedName("LastName")
        var lastName: String = "",
        @SerializedName("RoomNumber")
        var roomName: String? = null,
        @SerializedName("Picture")
        var pictureUrl: String? = null,
        @SerializedName("RoomLocationId")
        var roomLocationId: Int = 0)
