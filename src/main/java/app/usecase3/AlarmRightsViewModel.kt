/*
 * Combines an alarm's cached data with right 1024 into one Boolean that is true only when the
 * alarm is closable on the phone and the right is granted. Each call builds a new
 * MediatorLiveData, and both source callbacks write captured locals and hand off to
 * publishCombined.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.repository.AlarmRepository
import app.repository.RightsRepository

class AlarmRightsViewModel(private val alarmRepository: AlarmRepository, private val rightRepository: RightsRepository) {
    fun getAlarmRights(alarmId: Int): LiveData<Boolean> {
        return MediatorLiveData<Boolean>().also { result ->
            var closable: Boolean? = null
            var granted: Boolean? = null


            result.addSource(alarmRepository.getAlarmCached(alarmId)) { resource ->
                val alarm = resource.data ?: return@addSource
                closable = alarm.closableOnPhone
                publishCombined(closable, granted, result)
            }

            result.addSource(rightRepository.hasRight(1024)) { hasRight ->
                granted = hasRight
                publishCombined(closable, granted, result)
            }
        }
    }

    companion object {
        private fun publishCombined(
            closable: Boolean?, granted: Boolean?, result: MediatorLiveData<Boolean>
        ) {
            if (closable != null && granted != null) {
                // Example: closable true and granted false publishes false; any later update from
                // either source recomputes it.
                result.value = closable && granted
            }
        }

    }
}
