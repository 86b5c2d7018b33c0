/*
 * Room access to the enums table: a LiveData of all rows, and replaceEnums, which deletes every
 * row before inserting the given list so only that list remains.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model2.EnumData

@Dao
abstract class EnumDao : BaseDao<EnumData>() {
  @Query("SELECT DISTINCT * FROM enums")
  abstract fun observeEnums(): LiveData<List<EnumData>>

  @Query("DELETE FROM enums")
  abstract fun deleteAllEnums()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  open fun replaceEnums(enums: List<EnumData>) {
    deleteAllEnums()
    insertAll(enums)
  }
}
