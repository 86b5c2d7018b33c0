/*
 * Closed set of serializable notification kinds, each a data object singleton, so a `when` over
 * them can be exhaustive; Unknown is what Notification.fromCode returns for unmatched codes.
 */
package notification

sealed class NotificationType : java.io.Serializable {
    data object ConnectionCheck : NotificationType()
    data object AlarmUpdate : NotificationType()
    data object MessageUpdate : NotificationType()
    data object ReportUpdate : NotificationType()
    data object VisionUpdate : NotificationType()
    data object ContactableUpdate : NotificationType()
    data object CacheUpdate : NotificationType()
    data object Unknown : NotificationType()
}
