/*
 * Models one call log entry, naming the emitter and the receiver each by id, name and phone
 * number.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson uses,
 * and keys missing from the JSON keep -1 or an empty string; start and end times stay unparsed
 * strings.
 */
data class CallLogItemData(
    @SerializedName("Id")
    val id: Int = -1,
    @SerializedName("DisplayName")
    val displayName: String = "",
    @SerializedName("Status")
    val status: Int = -1,
    @SerializedName("Type")
    val type: Int = -1,
    @SerializedName("EmitterId")
    val emitterId: Int = -1,
    @SerializedName("EmitterName")
    val emitterName: String = "",
    @SerializedName("EmitterPhoneNumber")
    val emitterPhoneNumber: String = "",
    @SerializedName("ReceiverId")
    val receiverId: Int = -1,
    @SerializedName("ReceiverName")
    val receiverName: String = "",
    @SerializedName("ReceiverPhoneNumber")
    val receiverPhoneNumber: String = "",
    @SerializedName("TransferedToId")
    val transferedToId: Int = -1,
    @SerializedName("StartTime")
    val startTime: String = "",
    @SerializedName("EndTime")
    val endTime: String = ""
)
