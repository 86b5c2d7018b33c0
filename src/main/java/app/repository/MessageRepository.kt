/*
 * Declares the mailbox operations as LiveData of Resource-wrapped messages, with a suspending
 * reload that returns a Boolean, a nullable notification-to-Message conversion, an unread-count
 * stream and notification clearing.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Message
import notification.NotificationBase

/**
 * The mailbox: the messages, one message, sending, and the unread count.
 */
interface MessageRepository {
    fun observeMessages(): LiveData<Resource<List<Message>>>
    suspend fun loadMessages(): Boolean
    fun observeMessage(id: Int): LiveData<Resource<Message>>
    fun toMessage(notification: NotificationBase): Message?
    fun sendMessage(message: Message): LiveData<Resource<Message>>
    fun observeUnreadCount(): LiveData<Pair<Int, Boolean>>
    fun clearNotifications()
}
