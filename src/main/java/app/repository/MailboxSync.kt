package app.repository

import app.model.Alarm
import app.model.Message
import app.model.Report
import notification.NotificationBase

/**
 * Plays and shows what arrives (alarms, messages, reports) and the sending state of mails.
 */
interface MailboxSync {
    fun handleMessage(notification: NotificationBase, message: Alarm, polled: Boolean)
    val pendingCount: Int
    fun applyUpdate(report: Report)
    fun clearQueue()
    fun saveMessage(notification: NotificationBase, message: Message)
    fun syncNow()
    fun updateEmailStatus(status: SyncResult)

    /**
     * The state of a mail being sent; pendingCount identifies its notification.
     */
    sealed class SyncResult(val pendingCount: Int) {
        class Retry(val attempt: Int, pendingCount: Int) : SyncResult(pendingCount)
        class Success(pendingCount: Int) : SyncResult(pendingCount)
        class Error(pendingCount: Int) : SyncResult(pendingCount)
    }
}
