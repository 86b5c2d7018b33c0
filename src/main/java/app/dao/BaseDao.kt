/*
 * Generic base for the DAOs: Room generates single and bulk inserts for T, replacing rows whose
 * key already exists.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
abstract class BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insert(item: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertAll(items: List<T>)
}
