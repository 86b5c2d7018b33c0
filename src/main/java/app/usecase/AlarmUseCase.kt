/*
 * Passes alarm checks by id to AlarmRepository.refreshAlarm and returns its result unchanged.
 */
package app.usecase

import app.repository.AlarmRepository

class AlarmUseCase(private val alarmRepository: AlarmRepository) {

    suspend fun checkAlarm(id: Int): Boolean {
        return alarmRepository.refreshAlarm(id)
    }

}
