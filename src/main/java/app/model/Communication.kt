/*
 * Holds one communication record between an emitter and a receiver, with optional times and
 * transfer target; only status lacks a default.
 */
package app.model

import java.util.Calendar

data class Communication(
    val id: Int = -1,
    val status: RoleType,
    val emitterId: Int? = null,
    val emitterName: String? = null,
    val emitterPicture: String? = null,
    val emitterPhoneNumber: String = "",
    val receiverId: Int? = null,
    val receiverName: String? = null,
    val receiverPicture: String? = null,
    val receiverPhoneNumber: String = "",
    val startTime: Calendar? = null,
    val endTime: Calendar? = null,
    val transferedToId: Int? = null
)
