/*
 * Builds Notification, NotificationLegacy and Report models from notification payloads. Both
 * notification mappers get the sound from SessionRepository.getSessionToken by ring id, and both
 * can first re-serialise the content with Gson. Only for alarm updates, the speech text has its
 * [person_source] and [location] placeholders filled. This is done by parsing the content as
 * AlarmData, refreshing the referenced person or location and reading its name, blocking the
 * caller on the IO dispatcher.
 */
package app.mapper

import app.location.LocationLookup
import app.model.Report
import app.model2.AlarmData
import app.model2.ReportData
import app.dto.NotificationData
import app.repository.AppPreferences
import app.repository.SessionRepository
import app.search.FileLogger
import app.usecase3.PersonByIdUseCase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notification.Notification
import notification.NotificationBase
import notification.NotificationLegacy
import notification.NotificationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import refresh.usecase.RefreshLocationIfNeeded
import refresh.usecase.RefreshPersonIfNeeded

class NotificationMapper : KoinComponent {
    private val ringRepository by inject<SessionRepository>()
    private val settingsRepository by inject<AppPreferences>()
    private val ttsRepository by inject<PersonByIdUseCase>()
    private val notificationDao by inject<LocationLookup>()
    private val phoneNumberRepository by inject<RefreshPersonIfNeeded>()
    private val pictureRepository by inject<RefreshLocationIfNeeded>()

    /**
     * Returns null when there is no speech text. If the parse or any lookup throws, it returns the
     * original text and drops any substitution already made.
     */
    private fun processTts(notificationData: NotificationData): String? {
        notificationData.tts ?: return null

        var tts = notificationData.tts

        try {
            // Content must be a String holding AlarmData JSON, and both ids below come from this
            // one parse.
            val alarmData = Gson().fromJson(notificationData.content as String, AlarmData::class.java)

            if (notificationData.tts.contains("[person_source]")) {
                // runBlocking holds the calling thread until the refresh and then the lookup
                // finish. If no person is found, the placeholder stays in the text.
                runBlocking(Dispatchers.IO) {
                    phoneNumberRepository.refreshIfNeeded(alarmData.personSourceId)
                    val person = ttsRepository.getPerson(alarmData.personSourceId)
                    if (person != null) tts = tts?.replace("[person_source]", person.name)
                }
            }

            // The check reads the original text, not the partly substituted one.
            if (notificationData.tts.contains("[location]")) {
                runBlocking(Dispatchers.IO) {
                    pictureRepository.refreshIfNeeded(alarmData.locationId)
                    val location = notificationDao.getLocation(alarmData.locationId)
                    // Unlike the person case, a missing location removes the placeholder, so
                    // "Alarm at [location]" becomes "Alarm at ".
                    tts = if (location != null) {
                        tts?.replace("[location]", location.name)
                    } else {
                        tts?.replace("[location]", "")
                    }
                }
            }
        } catch (e: Exception) {
            FileLogger.logNotification("[NotificationMapper] Unable to parse tts : $e")
            tts = notificationData.tts ?: ""
        }

        return tts
    }

    /**
     * Used only by the legacy mapper. Any code not listed becomes Unknown.
     */
    private fun toNotificationType(intType: Int): NotificationType {
        return when (intType) {
            2811 -> NotificationType.AlarmUpdate
            2812 -> NotificationType.ConnectionCheck
            2814 -> NotificationType.VisionUpdate
            2815 -> NotificationType.MessageUpdate
            2816 -> NotificationType.ContactableUpdate
            2817 -> NotificationType.ReportUpdate
            else -> NotificationType.Unknown
        }
    }

    fun toNotificationData(notificationData: NotificationData, parseContent: Boolean): Notification {
        // With parseContent, Gson serialises the content, so the String abc becomes abc wrapped in
        // double quotes. Without it, content must already be a String for the cast at the end.
        val content = if (parseContent) Gson().toJson(notificationData.content) else notificationData.content

        val notificationType = Notification.fromCode(notificationData.type)
        val id = notificationData.id
        val volume = notificationData.volume
        val vibrate = notificationData.shouldVibrate
        val ringSound = ringRepository.getSessionToken(notificationData.ringId)
        val staffId = notificationData.staffId
        // Post process TTS, need to be done after type conversion
        val tts = if (notificationType is NotificationType.AlarmUpdate) processTts(notificationData) else notificationData.tts

        return Notification(id, staffId, vibrate, ringSound, volume, notificationType, tts, content as String)
    }

    /**
     * Handles content and sound the same way as toNotificationData, but the type goes through
     * toNotificationType and the speech text passes through unprocessed.
     */
    fun toLegacyNotificationData(notificationLegacyData: app.dto.Notification, parseContent: Boolean): NotificationLegacy {
        val content = if (parseContent) Gson().toJson(notificationLegacyData.content) else notificationLegacyData.content

        return NotificationLegacy(
                id = notificationLegacyData.id,
                shouldVibrate = notificationLegacyData.shouldVibrate,
                soundUri = ringRepository.getSessionToken(notificationLegacyData.ringId),

                volume = notificationLegacyData.volume,
                staffId = notificationLegacyData.staffId,
                type = toNotificationType(notificationLegacyData.type),

                content = content as String,
                staffName = notificationLegacyData.staffName,
                date = notificationLegacyData.date,
                expiryDate = notificationLegacyData.expiryDate,
                tts = notificationLegacyData.tts,
                version = notificationLegacyData.version)
    }

    fun toRingData(notificationLegacy: NotificationBase): Report {
        val reportData = Gson().fromJson(notificationLegacy.content, ReportData::class.java)

        // Plain concatenation with no separator added: base "base/" plus name "r1.pdf" gives
        // "base/r1.pdf".
        val reportUrl = settingsRepository.baseUrl + reportData.displayName

        return Report(reportData.id, reportUrl, reportData.staffId, reportData.displayName, null)
    }
}
