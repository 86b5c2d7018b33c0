/*
 * Decides whether the current user may act on an alarm by combining the cached alarm with right
 * 1022 in a MediatorLiveData. Both source callbacks update captured locals and call publishStatus,
 * which waits until the handled flag and the right are both known.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.model.Alarm
import app.model.Resolution
import app.repository.AlarmRepository
import app.repository.AppPreferences
import app.repository.RightsRepository

class AlarmStatusViewModel(private val alarmRepository: AlarmRepository, private val preferencesRepository: AppPreferences, private val rightRepository: RightsRepository) {
    fun getAlarmStatus(alarmId: Int): LiveData<Boolean?> {
        return MediatorLiveData<Boolean?>().also { result ->
            var handled: Boolean? = null
            var rights: Boolean? = null
            // Kept so the right callback can re-evaluate against the most recent alarm; stays null
            // until an alarm with data arrives.
            var lastAlarm: Alarm? = null

            result.addSource(alarmRepository.getAlarmCached(alarmId)) {
                val alarm = it.data ?: return@addSource
                lastAlarm = alarm
                // Set to false for any alarm with data, so publishing can proceed once the right
                // is known; it becomes true only when the handler's id equals the current user id.
                handled = false
                if (alarm.status is Resolution.HandledBy) {
                    handled = preferencesRepository.getCurrentUserId() == (alarm.status as Resolution.HandledBy).handledBy.id
                }
                publishStatus(handled, rights, result, alarm)
            }

            result.addSource(rightRepository.hasRight(1022)){
                rights = it
                publishStatus(handled, rights, result, lastAlarm)
            }
        }
    }

    companion object {
        private fun publishStatus(handled: Boolean?, rights: Boolean?, result: MediatorLiveData<Boolean?>, alarm: Alarm?){
            if (handled != null && rights != null) {
                // Example: alarm handled by user 7, current user 7, right granted gives true;
                // current user 5 gives false; any other status just follows the right.
                val newStatus = if (alarm?.status is Resolution.HandledBy) {
                    handled && rights
                } else {
                    rights
                }
                result.value = newStatus
            }
        }
    }
}
