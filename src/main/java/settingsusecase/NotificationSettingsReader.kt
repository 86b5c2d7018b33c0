/*
 * Returns escalation settings of a given type straight from the alarm repository, with no
 * filtering or caching.
 */
package settingsusecase

import app.escalation.EscalationSetting
import app.repository.AlarmRepository2

class NotificationSettingsReader(
    private val notificationSettingRepository: AlarmRepository2
) {
    fun getNotifications(type: Int): List<EscalationSetting> {
        return notificationSettingRepository.getAlarms(type)
    }
}
