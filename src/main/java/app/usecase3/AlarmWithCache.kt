/*
 * Forwards the alarm id and cache flag to the repository's getAlarmCached and returns that
 * LiveData unchanged.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Alarm
import app.repository.AlarmRepository

class AlarmWithCache(private val alarmRepository: AlarmRepository) {
    fun getAlarmWithCache(alarmId: Int, useCache: Boolean): LiveData<Resource<Alarm>> {
        return alarmRepository.getAlarmCached(alarmId, useCache)
    }
}
