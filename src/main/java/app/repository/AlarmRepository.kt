package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Alarm
import notification.NotificationBase
import java.util.Date

interface AlarmRepository {
    fun getAlarms(): LiveData<Resource<List<Alarm>>>

    fun getAlarm(alarmId: Int): LiveData<Resource<Alarm>>

    fun getAlarmState(alarmId: Int): LiveData<Resource<Alarm>>
    /**
     * useCache defaults to true, so callers must pass false explicitly to skip the cached value.
     */
    fun getAlarmCached(alarmId: Int, useCache: Boolean = true): LiveData<Resource<Alarm>>
    suspend fun deleteAlarm(id: Int): Boolean

    /**
     * Unlike getAlarmCached, useCache has no default here.
     */
    fun observeAlarm(alarmId: Int, useCache: Boolean): LiveData<Resource<Alarm>>
    /**
     * Emits bare lists, not wrapped in Resource.
     */
    fun observeAlarms(): LiveData<List<Alarm>>
    fun alarmDetails(alarmId: Int): LiveData<Resource<Alarm>>
    fun buildAlarm(notification: NotificationBase): Alarm
    /**
     * startTime is required; endTime and the filter ids accept null.
     */
    suspend fun searchAlarms(page: Int,
                             pageSize: Int,
                             startTime: Date,
                             endTime: Date?,
                             personId: Int?,
                             alarmType: Int?,
                             originalLocationId: Int?): List<Alarm>

    suspend fun hasAlarms(): Boolean
}
