/*
 * Stores alarm events through the inherited replace-on-conflict bulk insert and exposes the events
 * of one alarm, selected by alarm_id, as LiveData.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model2.AlarmEventData

@Dao
abstract class AlarmEventDao : BaseDao<AlarmEventData>() {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertAlarmEvents(alarmEvents: List<AlarmEventData>): Unit = insertAll(alarmEvents)

  @Query("SELECT DISTINCT * FROM alarm_event WHERE alarm_id = :alarmId")
  abstract fun observeAlarmEvents(alarmId: Int): LiveData<List<AlarmEventData>>
}
