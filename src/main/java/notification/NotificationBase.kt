/*
 * Serializable parent for notification records, giving each property a default so subclasses can
 * call the no-argument constructor and override only what they carry.
 */
package notification

import java.io.Serializable

abstract class NotificationBase(
    open val id: Long = 0L,
    open val staffId: Int = 0,
    open val shouldVibrate: Boolean = false,
    open val soundUri: String? = null,
    open val volume: Int = 0,
    open val tts: String? = null,
    open val type: NotificationType = NotificationType.Unknown,
    open val content: String? = "",
    private val version: Int = -1,
) : Serializable
