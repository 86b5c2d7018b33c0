/*
 * Groups a flat list of notification settings into escalation steps keyed by notification type.
 * Each step's position and delay are decoded from a packed 12-digit number, and its ring sound is
 * resolved through SessionRepository.
 */
package app.mapper

import app.escalation.EscalationSetting
import app.dto.NotificationSetting
import app.repository.SessionRepository

class NotificationSettingsMapper(
    private val ringRepository: SessionRepository
) {
    fun mapNotificationSettings(notificationSettingsData: List<NotificationSetting>): HashMap<Int, MutableList<EscalationSetting>> {
        val notificationSettings = HashMap<Int, MutableList<EscalationSetting>>()

        notificationSettingsData.forEach { settings ->
            when {
                // Only numbers with exactly 12 digits produce an entry; others are skipped. The
                // number splits into three 4-digit groups and the first group is ignored, so
                // 100200030015 gives position 3 and delay 15.
                settings.number.toString().length == 12 -> {
                    val infos = settings.number.toString().chunked(4).map { string -> string.toInt() }
                    val position = infos[1]
                    val delay = infos[2]

                    // Steps are appended in input order under their type, and duplicates are kept.
                    if (!notificationSettings.containsKey(settings.type)) notificationSettings[settings.type] = mutableListOf()

                    notificationSettings[settings.type]?.add(
                        EscalationSetting(
                            volume = settings.volume,
                            viber = settings.viber,
                            withTts = settings.withTts,
                            ringUri = ringRepository.getSessionToken(settings.ringId),
                            delay = delay,
                            escalationLevel = position
                        )
                    )
                }
            }
        }

        return notificationSettings
    }
}
