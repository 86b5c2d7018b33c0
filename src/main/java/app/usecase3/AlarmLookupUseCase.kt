/*
 * Forwards an alarm id to the repository and returns its LiveData resource for that alarm
 * unchanged.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Alarm
import app.repository.AlarmRepository

class AlarmLookupUseCase(
    private val alarmRepository: AlarmRepository
) {

    fun getAlarm(alarmId: Int): LiveData<Resource<Alarm>> =
        alarmRepository.getAlarmById(alarmId)
}
