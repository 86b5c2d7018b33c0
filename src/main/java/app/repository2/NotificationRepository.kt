/*
 * Turns incoming notification payloads into NotificationBase values, acknowledges them to the
 * server and routes each one by type. The payload is either a raw string map or an already parsed
 * legacy or versioned object. parseNotificationMap converts the map to JSON, picks
 * NotificationData when a Version key is present and the legacy Notification otherwise, and then
 * calls processNotification. processNotification maps through NotificationMapper and asks
 * shouldProcess whether to acknowledge. It queues the acknowledgement with Retrofit and then
 * dispatches alarms, messages, reports and contactable updates to their repositories.
 * Acknowledgement outcomes only reach the file log, and on the legacy path they are dropped.
 */
package app.repository2

import api.NotificationConfirmApi
import app.dto.Notification
import app.dto.NotificationConfirmation
import app.dto.NotificationData
import app.mapper.NotificationMapper
import app.network.ApiClient
import app.repository.AlarmRepository
import app.repository.AppPreferences
import app.repository.MailboxSync
import app.repository.MessageRepository
import app.repository.NotificationParser
import app.repository.RoleRepository
import app.search.FileLogger
import notification.NotificationBase
import notification.NotificationType
import java.util.Date

class NotificationRepository(
    networkInstance: ApiClient,
    private val alarmRepository: AlarmRepository,
    private val notificationMapper: NotificationMapper,
    private val messageRepository: MessageRepository,
    private val contactableRepository: RoleRepository,
    private val notificationPlayer: MailboxSync,
    private val preferencesRepository: AppPreferences
) : NotificationParser  {

    /**
     * The Retrofit implementation is created once, when the repository is constructed.
     */
    private val notificationApi = networkInstance.retrofit.create(NotificationConfirmApi::class.java)

    /**
     * Sends the type-specific confirmation for a versioned notification, each with a fresh
     * NotificationConfirmation body. The call is queued, so this returns before the server
     * answers. Types without a branch below, such as CacheUpdate or ConnectionCheck, return
     * without any request.
     */
    private fun confirmNotification(notification: NotificationBase) {
        val callback = object : retrofit2.Callback<Void?> {
            override fun onFailure(call: retrofit2.Call<Void?>, t: Throwable) {
                FileLogger.instance.logNotification(
                    "There was an error trying to confirm notification ${notification.id} : ${t.message}"
                )
            }

            // Retrofit calls onResponse for any HTTP status, so this log line records that an
            // answer arrived, not its status code.
            override fun onResponse(call: retrofit2.Call<Void?>, response: retrofit2.Response<Void?>) {
                FileLogger.instance.logNotification(
                    "Confirmed notification ${notification.id}"
                )
            }
        }

        when (notification.type) {

            // Vision and alarm updates share the alarm confirmation endpoint.
            NotificationType.VisionUpdate, NotificationType.AlarmUpdate -> notificationApi.confirmAlarmNotification(
                notification.id,
                NotificationConfirmation()
            ).enqueue(callback)

            NotificationType.ContactableUpdate -> notificationApi.confirmContactableNotification(
                notification.id,
                NotificationConfirmation()
            ).enqueue(callback)

            NotificationType.MessageUpdate -> notificationApi.confirmMessageNotification(
                notification.id,
                NotificationConfirmation()
            ).enqueue(callback)

            NotificationType.ReportUpdate -> notificationApi.confirmReportNotification(
                notification.id,
                NotificationConfirmation()
            ).enqueue(callback)

            else -> return
        }
    }

    /**
     * Acknowledges a legacy notification by sending a copy whose date is set to the current time;
     * the object passed in keeps its own date. Both callbacks ignore the outcome.
     */
    private fun markReceived(notification: Notification) {
        val responseCallback = object : retrofit2.Callback<Notification?> {
            override fun onFailure(call: retrofit2.Call<Notification?>, t: Throwable) {
            }

            override fun onResponse(
                call: retrofit2.Call<Notification?>,
                response: retrofit2.Response<Notification?>
            ) {
            }
        }

        notificationApi
            .confirmNotificationV2(notification.id, notification.copy(date = Date()))
            .enqueue(responseCallback)
    }

    /**
     * Reads Version and Type as integers and resolves Type through
     * notification.Notification.fromCode. A missing key throws a plain Exception, and a
     * non-numeric value throws NumberFormatException from toInt. Neither is a JsonSyntaxException,
     * so both propagate out of parseNotificationMap.
     */
    private fun parseVersionAndType(notificationMap: Map<String, String?>): Pair<NotificationType, Int> {
        val notificationVersion = notificationMap["Version"]
        val notificationTypeString = notificationMap["Type"]

        if (notificationVersion == null || notificationTypeString == null) {
            throw Exception("Error parsing notification version or type")
        }

        val notificationType = notification.Notification.fromCode(notificationTypeString.toInt())
        val version = notificationVersion.toInt()

        return Pair(notificationType, version)
    }

    /**
     * Serialises the string map with Gson and parses it back into a JsonObject, so that Gson can
     * then bind it to a model class. A syntax error yields null.
     */
    private fun parseNotificationJson(
        notificationString: Map<String, String?>
    ): com.google.gson.JsonObject? {
        return try {
            com.google.gson.JsonParser().parse(com.google.gson.Gson().toJson(notificationString)).asJsonObject
        } catch (exception: com.google.gson.JsonSyntaxException) {
            return null
        }
    }

    // Connection checks are never processed; report updates only when push is enabled
    private fun shouldProcess(notification: NotificationBase): Boolean {
        val isPushEnabled = preferencesRepository.isPushEnabled

        // With push disabled, a ReportUpdate returns false here, so it is neither acknowledged nor
        // applied. With push enabled, the same notification returns true.
        if (isPushEnabled) {
            if (notification.type == NotificationType.ConnectionCheck) {
                return false
            }
        } else {
            if (notification.type == NotificationType.ConnectionCheck) {
                return false
            }
            if (notification.type == NotificationType.ReportUpdate) {
                return false
            }
        }

        return true
    }

    /**
     * Only Notification and NotificationData are accepted. Any other object, or a null result from
     * the mapper, returns null before any acknowledgement or dispatch.
     */
    override fun processNotification(
        notificationData: Any,
        parseContent: Boolean,
        polled: Boolean,
        type: NotificationType?
    ): NotificationBase? {
        val notification = when (notificationData) {
            is Notification -> notificationMapper.toLegacyNotificationData(
                notificationLegacyData = notificationData,
                parseContent = parseContent
            )

            is NotificationData -> notificationMapper.toNotificationData(
                notificationData = notificationData,
                parseContent = parseContent
            )

            else -> null
        } ?: return null

        // Computed once and reused. It gates the acknowledgement below and again gates the
        // ReportUpdate branch.
        val shouldProcess = shouldProcess(notification)

        if (shouldProcess) {
            // The acknowledgement follows the input's shape. Legacy objects go to markReceived as
            // received, while versioned ones go to confirmNotification with the mapped
            // notification, whose type selects the endpoint.
            when (notificationData) {
                is Notification -> markReceived(notificationData)
                is NotificationData -> confirmNotification(notification)
            }
        }

        // Dispatch runs whether or not shouldProcess passed, except for ReportUpdate. A
        // ConnectionCheck therefore still reaches the else branch and is returned to the caller.
        when (notification.type) {
            is NotificationType.AlarmUpdate,
            is NotificationType.VisionUpdate -> {
                // When toAlarm returns null, nothing is played. The polled flag is forwarded
                // unchanged to handleMessage.
                alarmRepository.toAlarm(notification)?.let { alarm ->
                    notificationPlayer.handleMessage(
                        notification = notification,
                        message = alarm,
                        polled = polled
                    )
                }
            }

            is NotificationType.MessageUpdate -> {
                messageRepository.toMessage(notification)?.let { message ->
                    notificationPlayer.saveMessage(
                        notification = notification,
                        message = message
                    )
                }
            }

            is NotificationType.ReportUpdate -> {
                // Reports are applied only when shouldProcess passed, which for this type means
                // push is enabled.
                if (shouldProcess) {
                    notificationPlayer.applyUpdate(
                        report = notificationMapper.toRingData(notification)
                    )
                }
            }

            is NotificationType.ContactableUpdate -> {
                contactableRepository.addRole(notification)
            }

            is NotificationType.CacheUpdate -> Unit
            else -> Unit
        }

        return notification
    }

    /**
     * The model is chosen by the presence of a Version key, and both paths call
     * processNotification with parseContent and polled set to false. Only JsonSyntaxException is
     * caught; it is logged and the method returns null. Other exceptions reach the caller.
     */
    override fun parseNotificationMap(notificationMap: Map<String, String?>): NotificationBase? {
        return try {
            val notificationJson = parseNotificationJson(notificationString = notificationMap)

            if (notificationMap["Version"] != null) {
                // This runs before deserialisation, so a missing or non-numeric Type or Version
                // stops processing with an exception.
                val (notificationType, version) = parseVersionAndType(notificationMap = notificationMap)
                val data = com.google.gson.Gson()
                    .fromJson(notificationJson, NotificationData::class.java)
                processNotification(data!!, false, false)
            } else {
                val legacyNotification = com.google.gson.Gson()
                    .fromJson(notificationJson, Notification::class.java)
                processNotification(legacyNotification!!, false, false)
            }
        } catch (exception: com.google.gson.JsonSyntaxException) {
            FileLogger.instance.logNotification(
                "[NotificationDataRepository] Unable to parse notification json : $exception"
            )
            null
        }
    }

    companion object {
    }
}
