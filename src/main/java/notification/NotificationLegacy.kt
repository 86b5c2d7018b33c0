/*
 * Notification record that extends the shared fields with a staff name, a date, an expiry date and
 * a picture link, with version defaulting to -1 and the picture to null.
 */
package notification

import java.util.Date

data class NotificationLegacy(
    override val id: Long,
    override val staffId: Int,
    override val shouldVibrate: Boolean,
    override val soundUri: String?,
    override val volume: Int,
    override val tts: String?,
    override val type: NotificationType,
    override val content: String?,
    val version: Int = -1,
    val staffName: String?,
    val date: Date?,
    val expiryDate: Date?,
    val pictureUri: String? = null,
) : NotificationBase()
