/*
 * Only holds an alarm repository reference; it declares no behaviour of its own.
 */
package settingsusecase

import app.repository.AlarmRepository2

class NotificationSettingsHolder(
    private val notificationSettingRepository: AlarmRepository2
)
