/*
 * Room access to the roles table: replaceRoles deletes every role before inserting the given list,
 * and the observe methods expose all roles or one role by id, the latter being null when absent.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model2.RoleData

@Dao
abstract class RoleDao : BaseDao<RoleData>() {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  open fun replaceRoles(roles: List<RoleData>) {
    deleteAllRoles()
    insertAll(roles)
  }

  @Query("SELECT DISTINCT * FROM roles")
  abstract fun observeAllRoles(): LiveData<List<RoleData>>

  @Query("SELECT * FROM roles WHERE id = :roleId")
  abstract fun observeRole(roleId: Int): LiveData<RoleData?>

  @Query("DELETE FROM roles")
  abstract fun deleteAllRoles()
}
