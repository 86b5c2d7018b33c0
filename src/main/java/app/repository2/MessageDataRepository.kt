/*
 * Keeps a local message store in step with a Retrofit MessageApi and exposes messages, unread
 * summaries and send results as LiveData. observeMessages and loadMessages both write fetched
 * lists into MessageDao and stamp lastUpdated, and shouldFetch reads that stamp, so both paths
 * share one ten-minute throttle. Push notifications of type MessageUpdate are parsed from JSON,
 * stored and mapped to a view model. Single-message calls go through NetworkBoundResource2 and
 * save their replies on the main executor. Unread counts and priority flags come from the DAO
 * stream, so they follow every write made here.
 */
package app.repository2

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.MessageApi
import app.core.Resource
import app.dao.MessageDao
import app.executors.ExecutorProvider
import app.mapper.MailboxMapper
import app.model.Message
import app.model2.MessageData
import app.network.ApiClient
import app.network.ApiResponse
import app.repository.AppPreferences
import app.repository.MessageRepository
import app.search.FileLogger
import app.search.NetworkBoundResource
import app.search.NetworkBoundResource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notification.NotificationBase
import notification.NotificationType
import refresh.usecase.RefreshPersonIfNeeded
import java.util.Date
import java.util.concurrent.TimeUnit

class MessageDataRepository(
    networkInstance: ApiClient,
    private val preferencesRepository: AppPreferences,
    private val executors: ExecutorProvider,
    private val messageMapper: MailboxMapper,
    private val messageDao: MessageDao,
    private val refreshPersonIfNeeded: RefreshPersonIfNeeded,
) : MessageRepository {
    companion object {
    }
    private val messageApi: MessageApi = networkInstance.retrofit.create(MessageApi::class.java)
    /**
     * Starts at the epoch, so the first observation fetches unless a load already ran.
     */
    private var lastUpdated = Date(0)

    override fun observeMessages(): LiveData<Resource<List<Message>>> {
        return object : NetworkBoundResource<List<Message>, List<MessageData>>() {
            /**
             * The network list from this call reaches saveCallResult, which resets the timestamp
             * before the DAO write.
             */
            override fun createCall() = messageApi.messages
            override fun saveCallResult(item: List<MessageData>) {
                lastUpdated = Date()
                messageDao.updateMessages(item)
            }

            override fun loadFromDb(): LiveData<List<Message>> {
                // The outer map transforms the LiveData stream and the inner map converts each
                // wrapper row, so observers see every DAO change, not only fetched ones.
                return messageDao.observeMessageReads().map {
                    it.map { messageMapper.toMessageViewFromWrapper(it) }
                }
            }

            override fun shouldFetch(data: List<Message>?): Boolean {
                val diff = Date().time - lastUpdated.time
                // Example: a lastUpdated 11 minutes ago gives a diff of 660000 ms, which converts
                // to 11 and triggers a fetch. At 10 minutes 59 seconds the conversion truncates to
                // 10, and the strict test skips the fetch. The force-refresh preference bypasses
                // the timer either way.
                return TimeUnit.MILLISECONDS.toMinutes(diff) > 10 || preferencesRepository.isForceRefresh()
            }
        }.asLiveData()
    }

    private fun parseAndfillMessageFromNotification(notification: NotificationBase): MessageData {
        val parsemessage = Gson().fromJson(
            notification.content,
            MessageData::class.java
        )
        // runBlocking holds the calling thread until the sender refresh finishes on the IO
        // dispatcher, so the refresh completes before toMessage stores the message.
        runBlocking(Dispatchers.IO) {
            refreshPersonIfNeeded.refreshIfNeeded(parsemessage.senderId)
        }
        // staffId may be <= 0, patch with senderId.
        if (parsemessage.staffId <= 0 && parsemessage.senderId>0) {
            // copy returns a new instance with only staffId replaced and leaves the parsed one
            // unchanged.
            return parsemessage.copy(staffId=parsemessage.senderId)
        }
        return parsemessage
    }

    private fun summarizeUnread(messages:List<MessageData>):Pair<Int,Boolean> {
        // An empty list gives (0, false). A message counts toward the priority flag only if it is
        // also unread.
        val messageCount = messages.count { message -> !message.isRead }
        val any =
            messages.any { message -> !message.isRead && message.isPriority }
        return Pair(messageCount, any)
    }

    private fun clearMessages() {messageDao.deleteOrphanMessages()}

    override suspend fun loadMessages(): Boolean {
        // A failed status or a null body returns false and leaves both lastUpdated and the store
        // untouched.
        val response = messageApi.fetchMessages()
        if (!response.isSuccessful) return false
        val messageList = response.body() ?: return false
        lastUpdated = Date()
        // Every fetched message is stored with the isRead the server sent.
        messageDao.saveMessages(messageList)
        return true
    }

    override fun observeMessage(id: Int): LiveData<Resource<Message>> {
        return object : NetworkBoundResource2<Message,MessageData>() {
            override fun loadFromDb(): LiveData<ApiResponse<MessageData>> {
                return messageApi.archiveMessage(id)
            }

            override fun mapRequestToResult(item: MessageData?): Message? {
                // A null reply skips the save. A non-null one is posted to the main executor
                // rather than written on the calling thread.
                item?.let { networkResponse ->
                    executors.mainExecutor().execute { messageDao.saveMessage(networkResponse)}
                }
                return null
            }
        }.asLiveData()
    }

    /**
     * Notifications of other types return null directly. Parse, refresh or storage failures are
     * logged and also return null.
     */
    override fun toMessage(notification: NotificationBase): Message? {
        if (notification.type == NotificationType.MessageUpdate) {
            try {
                val message = parseAndfillMessageFromNotification(notification)
                messageDao.saveMessage(message)
                return messageMapper.toMessageView(message)
            } catch (e: JsonSyntaxException) {
                FileLogger.instance.logNotification("[MessageDataRepository] Error parsing message notification : ${e}")
            } catch (e: Exception) {
                FileLogger.instance.logNotification("[MessageDataRepository] Error parsing message notification : ${e}")
            }
        }
        return null
    }

    override fun sendMessage(message: Message): LiveData<Resource<Message>> {
        return object : NetworkBoundResource2<Message,MessageData>() {
            override fun loadFromDb(): LiveData<ApiResponse<MessageData>> {
                return messageApi.createMessage(messageMapper.toMessageData(message))
            }

            override fun mapRequestToResult(item: MessageData?): Message? {
                // The sent copy is marked read before saving, so it never adds to the count from
                // observeUnreadCount.
                item?.copy(isRead = true)?.let { networkResponse ->
                    executors.mainExecutor().execute { messageDao.saveMessage(networkResponse) } }
                return null
            }
        }.asLiveData()
        }

    override fun observeUnreadCount(): LiveData<Pair<Int,Boolean>> {
        // Recomputed on every emission of the DAO stream, so inserts, reads and deletions all
        // refresh the pair.
        return messageDao.observeMessages().map {
            summarizeUnread(it)
        }
    }

    override fun clearNotifications() {
       // The orphan deletion is handed to the main executor instead of running directly on the
       // caller's thread.
       executors.mainExecutor().execute { clearMessages() }
    }
}
