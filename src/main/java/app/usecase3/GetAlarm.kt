/*
 * Returns the repository's getAlarmState LiveData for the given alarm id directly, adding no
 * caching or mapping of its own.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Alarm
import app.repository.AlarmRepository

class GetAlarm(private val alarmRepository: AlarmRepository) {
    fun getAlarm(alarmId: Int): LiveData<Resource<Alarm>> {
        return alarmRepository.getAlarmState(alarmId)
    }
}
