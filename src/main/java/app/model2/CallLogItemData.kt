package app.model2

import bh.c_2

/**
 * Ids, status and type default to -1 and text to empty; start and end times stay strings, so
 * callers parse them.
 */
data class CallLogItemData(
    @c_2("Id")
    val id: Int = -1,
    @c_2("DisplayName")
    val displayName: String = "",
    @c_2("Status")
    val status: Int = -1,
    @c_2("Type")
    val type: Int = -1,
    @c_2("EmitterId")
    val emitterId: Int = -1,
    @c_2("EmitterName")
    val emitterName: String = "",
    @c_2("EmitterPhoneNumber")
    val emitterPhoneNumber: String = "",
    @c_2("ReceiverId")
    val receiverId: Int = -1,
    @c_2("ReceiverName")
    val receiverName: String = "",
    @c_2("ReceiverPhoneNumber")
    val receiverPhoneNumber: String = "",
    @c_2("TransferedToId")
    val transferedToId: Int = -1,
    @c_2("StartTime")
    val startTime: String = "",
    @c_2("EndTime")
    val endTime: String = ""
)
