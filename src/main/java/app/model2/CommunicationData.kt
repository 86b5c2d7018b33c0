/*
 * Describes one communication between an emitter and a receiver, with times and an optional
 * transfer target, mapped to JSON keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Id and status use -1 as the unset mark, and startTime defaults to the moment of construction, so
 * a record built without one takes the current time.
 */
data class CommunicationData(
        @SerializedName("Id")
        val id: Int = -1,
        @SerializedName("Status")
        val status: Int = -1,
        @SerializedName("EmitterId")
        val emitterId: Int? = null,
        @SerializedName("EmitterName")
        val emitterName: String? = null,
        @SerializedName("EmitterPhoneNumber")
        val emitterPhoneNumber: String = "",
        @SerializedName("ReceiverId")
        val receiverId: Int? = null,
        @SerializedName("ReceiverName")
        val receiverName: String? = null,
        @SerializedName("ReceiverPhoneNumber")
        val receiverPhoneNumber: String = "",
        @SerializedName("StartTime")
        val startTime: Date? = Date(),
        @SerializedName("EndTime")
        val endTime: Date? = null,
        @SerializedName("TransferedToId")
        val transferedToId: Int? = null
)
