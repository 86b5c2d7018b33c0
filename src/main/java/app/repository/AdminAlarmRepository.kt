package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Group

interface AdminAlarmRepository {
    /**
     * Returns the list of groups
     */
    fun listAlarmGroups(): LiveData<Resource<List<Group>>>

    /**
     * Synchronous, returning a MutableList of Int that callers can modify.
     */
    fun getAlarmGroupList(): MutableList<Int>

    suspend fun hasProfiles(): Boolean
}
