/*
 * Maps LabelData to the locations table: a LiveData of every row, and replaceLabels, which empties
 * that table before inserting the given labels.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model2.LabelData

@Dao
abstract class LabelDao : BaseDao<LabelData>() {
  @Query("SELECT * FROM locations")
  abstract fun observeLabels(): LiveData<List<LabelData>>

  @Query("DELETE FROM locations")
  abstract fun deleteAllLabels()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  open fun replaceLabels(labels: List<LabelData>) {
    deleteAllLabels()
    insertAll(labels)
  }
}
