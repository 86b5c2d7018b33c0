/*
 * Forwards the alarm details request to the repository and returns its LiveData unchanged.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Alarm
import app.repository.AlarmRepository

class AlarmViewModel(private val alarmRepository: AlarmRepository) {
    fun getAlarm(alarmId: Int): LiveData<Resource<Alarm>> {
        return  alarmRepository.getAlarmDetails(alarmId)
    }
}
