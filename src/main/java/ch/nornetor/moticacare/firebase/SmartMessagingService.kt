/*
 * Turns Firebase Cloud Messaging data messages into work. Each message is parsed and routed by its
 * notification type, either to ConnectionService with a CONNECTION_CHECK or RESET_FALLBACK action
 * or, for cache updates, to an enqueued RefreshWorker. A new token is stored, and a logged-in user
 * also gets a connection check.
 */
package ch.nornetor.moticacare.firebase

import android.content.Intent
import androidx.work.Data
import app.repository.AppPreferences
import app.repository.NotificationParser
import app.search.FileLogger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParseException
import notification.NotificationType
import org.koin.android.ext.android.inject
import ui.WorkRequestEnqueuer

class SmartMessagingService : FirebaseMessagingService() {

    private val userPrefs: AppPreferences by inject()
    private val messageParser: NotificationParser by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Parsing runs before the emptiness check, so it also runs for empty data. A null result
        // matches no type test and falls to the final else branch.
        val notification = messageParser.parseNotificationMap(data)
        FileLogger.instance.logNotification("Receiving Firebase message : $data")

        if (data.isNotEmpty()) {
            try {
                val intent: Intent
                if (notification?.type is NotificationType.ConnectionCheck) {
                    intent = Intent(this, ConnectionService::class.java)
                    intent.action = "CONNECTION_CHECK"
                } else if (notification?.type is NotificationType.AlarmUpdate || notification?.type == NotificationType.VisionUpdate) {
                    intent = Intent(this, ConnectionService::class.java)
                    intent.action = "RESET_FALLBACK"
                } else if (notification?.type is NotificationType.CacheUpdate) {
                    val entityId = remoteMessage.data["CacheId"]
                    val entityType = remoteMessage.data["CacheType"]
                    // Missing ids default to 0; for example, CacheId "42" with no CacheType gives
                    // entity id 42 and type 0.
                    val data = Data.Builder().putInt("REFRESH_WORKER_ENTITY_ID", entityId?.toInt() ?: 0).putInt("REFRESH_WORKER_ENTITY_TYPE", entityType?.toInt() ?: 0).build()
                    WorkRequestEnqueuer.scheduleWork(applicationContext, RefreshWorker::class.java, "RefreshWorker", initialDelay = 0L, data = data)
                    // Cache updates are handled only by the worker, so no service intent is built
                    // or started.
                    return
                } else {
                    // Unmatched types reset the fallback only when the preference allows it;
                    // otherwise the message is dropped.
                    if (!userPrefs.shouldResetFallback()) return
                    intent = Intent(this, ConnectionService::class.java)
                    intent.action = "RESET_FALLBACK"
                }

                startService(intent)

            } catch (e: JsonParseException) {
                FileLogger.instance.logNotification("Error parsing notification : ${e.message}")
            }
        }
    }

    override fun onNewToken(token: String) {
        //Now got a new token so set it
        userPrefs.setFirebaseToken(token)

        if (userPrefs.isLoggedIn()) {
            val intent = Intent(this, ConnectionService::class.java)
            intent.action = "CONNECTION_CHECK"
            startService(intent)
        }
    }
}
