/*
 * Room access to the groups table that offers only a full replacement: replaceGroups deletes every
 * group, then inserts the given list.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model2.GroupData

@Dao
abstract class GroupDao : BaseDao<GroupData>() {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    open fun replaceGroups(groups: List<GroupData>) {
        deleteAllGroups()
        insertAll(groups)
    }

    @Query("DELETE FROM groups")
    abstract fun deleteAllGroups()
}
