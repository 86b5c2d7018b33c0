/*
 * Offers alarm access in three styles: lookups as LiveData of Resource, a plain LiveData list to
 * observe, and suspending refresh, history paging and active-alarm loading that return a Boolean
 * or a list directly.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.core.Resource
import app.model.Alarm
import notification.NotificationBase
import java.util.Date

interface AlarmRepository {
    fun getAllAlarms(): LiveData<Resource<List<Alarm>>>

    fun getAlarmById(alarmId: Int): LiveData<Resource<Alarm>>

    fun getAlarmState(alarmId: Int): LiveData<Resource<Alarm>>
    /**
     * useCache defaults to true here, while getAlarmLive needs it passed explicitly.
     */
    fun getAlarmCached(alarmId: Int, useCache: Boolean = true): LiveData<Resource<Alarm>>
    suspend fun refreshAlarm(id: Int): Boolean

    fun getAlarmLive(alarmId: Int, useCache: Boolean): LiveData<Resource<Alarm>>
    fun observeAlarms(): LiveData<List<Alarm>>
    fun getAlarmDetails(alarmId: Int): LiveData<Resource<Alarm>>
    /**
     * Turns a notification into an Alarm; null means no Alarm could be made from it.
     */
    fun toAlarm(notification: NotificationBase): Alarm?
    /**
     * The times and the filter ids accept null.
     */
    suspend fun getAlarmHistory(page: Int,
                             pageSize: Int,
                             startTime: Date?,
                             endTime: Date?,
                             personId: Int?,
                             alarmType: Int?,
                             originalLocationId: Int?): List<Alarm?>

    suspend fun loadActiveAlarms(): Boolean
}
