/*
 * Looks up an alarm setting by id and returns the repository's getLocation result unchanged.
 */
package alarm.picture

import app.model.AlarmSettings
import app.repository.LocationRepository

class AlarmSettingProvider(private val alarmSettingsRepository: LocationRepository) {
    fun getAlarmSetting(id: Int): AlarmSettings? {
        return alarmSettingsRepository.getLocation(id)
    }
}
