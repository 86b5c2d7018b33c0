package app.repository

import notification.NotificationBase
import notification.NotificationType

/**
 * Turns a push or polled notification into a NotificationBase and hands it on.
 */
interface NotificationParser {
    fun processNotification(
        notificationData: Any,
        parseContent: Boolean,
        polled: Boolean = false,
        type: NotificationType? = null
    ): NotificationBase?

    fun parseNotificationMap(notificationMap: Map<String, String?>): NotificationBase?
}
