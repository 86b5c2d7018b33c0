package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Group

interface AdminAlarmRepository {
    /**
     * Returns the list of groups
     */
    fun getAlarmGroups(): LiveData<Resource<List<Group>>>

    /**
     * Synchronous list of the alarm group ids.
     */
    val alarmGroupIds: List<Int>

    suspend fun hasAlarmGroups(): Boolean
}
