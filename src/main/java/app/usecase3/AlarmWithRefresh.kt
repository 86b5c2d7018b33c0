/*
 * Forwards the alarm id and cache flag to the repository's getAlarmLive and returns that LiveData
 * resource without any mapping.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Alarm
import app.repository.AlarmRepository

class AlarmWithRefresh(private val alarmRepository: AlarmRepository) {
    fun getAlarmWithRefresh(alarmId: Int, useCache: Boolean): LiveData<Resource<Alarm>> {
        return alarmRepository.getAlarmLive(alarmId, useCache)
    }
}
