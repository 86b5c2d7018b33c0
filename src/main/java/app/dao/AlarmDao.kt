/*
 * Room access to the alarm table: reads come back as LiveData, and writes use the inherited
 * replace-on-conflict inserts, with replaceAlarms emptying the table before inserting the new
 * list.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model2.AlarmData

@Dao
abstract class AlarmDao : BaseDao<AlarmData>() {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertAlarm(alarm: AlarmData) {
    insert(alarm)
  }

  @Query("SELECT DISTINCT * FROM alarm")
  abstract fun observeAllAlarms(): LiveData<List<AlarmData>>

  @Query("DELETE FROM alarm")
  abstract fun deleteAllAlarms()

  @Query("DELETE FROM alarm WHERE status = 'Acquitted'")
  abstract fun resetAlarms()

  @Query("SELECT DISTINCT * FROM alarm WHERE alarm_id = :alarmId")
  abstract fun observeAlarm(alarmId: Int): LiveData<AlarmData?>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  open fun replaceAlarms(alarms: List<AlarmData>) {
    // Clearing first means alarms absent from the new list disappear; an empty list leaves the
    // table empty.
    deleteAllAlarms()
    insertAll(alarms)
  }
}
