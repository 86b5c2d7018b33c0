/*
 * Room access to the rights table: replaceRights swaps the whole table for the given list, and
 * reads come as LiveData of all rights, one right or a chosen set of ids, or as a blocking single
 * read.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model2.RightData

@Dao
abstract class RightDao : BaseDao<RightData>() {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  open fun replaceRights(rights: List<RightData>) {
    deleteAllRights()
    insertAll(rights)
  }

  @Query("SELECT DISTINCT * FROM rights")
  abstract fun observeAllRights(): LiveData<List<RightData>>

  @Query("SELECT * FROM rights WHERE id = :rightId")
  abstract fun observeRight(rightId: Int): LiveData<RightData>

  @Query("SELECT * FROM rights WHERE id = :rightId")
  abstract fun getRight(rightId: Int): RightData?

  @Query("DELETE FROM rights")
  abstract fun deleteAllRights()

  /**
   * Room expands the list into the IN clause; ids with no row are simply absent from the result.
   */
  @Query("SELECT * FROM rights WHERE id IN (:rightIds)")
  abstract fun observeRightsByIds(rightIds: List<Int>): LiveData<List<RightData>>
}
