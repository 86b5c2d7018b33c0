/*
 * Immutable notification record that overrides every base property, plus a companion lookup that
 * turns an integer code into a notification type.
 */
package notification

data class Notification(
    override val id: Long,
    override val staffId: Int,
    override val shouldVibrate: Boolean,
    override val soundUri: String?,
    override val volume: Int,
    override val type: NotificationType,
    override val tts: String?,
    override val content: String?
) : NotificationBase() {
    companion object {
        /**
         * Codes 0 through 5 map in order, so 3 gives ReportUpdate, while any other value, such as
         * -1 or 6, falls through to Unknown.
         */
        fun fromCode(code: Int): NotificationType {
            return when (code) {
                0 -> NotificationType.ConnectionCheck
                1 -> NotificationType.AlarmUpdate
                2 -> NotificationType.MessageUpdate
                3 -> NotificationType.ReportUpdate
                4 -> NotificationType.ContactableUpdate
                5 -> NotificationType.CacheUpdate
                else -> NotificationType.Unknown
            }
        }
    }
}
