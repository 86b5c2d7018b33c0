/*
 * Maps each emission of all alarms into a sorted copy, keeping the resource's other fields.
 */
package app.usecase3

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.core.Resource
import app.model.Alarm
import app.repository.AlarmRepository

class AlarmsSorted(private val alarmRepository: AlarmRepository) {
    fun getSortedAlarms(): LiveData<Resource<List<Alarm>>> {
        return alarmRepository.getAllAlarms().map { d -> sortAlarms(d) }
    }

    private fun sortAlarms(d: Resource<List<Alarm>>): Resource<List<Alarm>> {
        // The second sort is stable and decides the final order: ids descend, and priority only
        // orders alarms that share an id. For example, (id 1, priority 5) and (id 2, priority 1)
        // come out as id 2, then id 1.
        return d.copy(
            data = d.data?.sortedByDescending { it.priorityLevel }?.sortedByDescending { it.id })
    }

}
