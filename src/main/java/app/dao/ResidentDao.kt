/*
 * Stores residents and their group membership: the resident list is observed as LiveData, and
 * saveResidents replaces both the residents and the residents_groups links in one pass.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model2.LocatedResidentData
import app.model2.LocatedResidentDataDetails
import app.model2.ResidentGroupData

@Dao
abstract class ResidentDao : BaseDao<LocatedResidentData>() {
    @Query("SELECT * FROM persons ORDER BY last_name")
    abstract fun observeResidents(): LiveData<List<LocatedResidentDataDetails>>

    @Query("DELETE FROM persons")
    abstract fun deleteAllResidents()

    @Query("DELETE FROM residents_groups")
    abstract fun deleteAllResidentLinks()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertResidentLinks(residentGroups: List<ResidentGroupData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveResidents(residents: List<LocatedResidentData>) {
        // Both tables are emptied first, so residents or links missing from the new list do not
        // survive.
        deleteAllResidents()
        deleteAllResidentLinks()
        // Builds one link per resident and group id; for example, resident 1 with groups [4, 5]
        // and resident 2 with [] give the links (1,4) and (1,5).
        val links = mutableListOf<ResidentGroupData>().apply {
            residents.forEach { resident ->
                resident.groups.forEach { groupId ->
                    add(
                        ResidentGroupData(
                            residentId = resident.id,
                            groupId = groupId
                        )
                    )
                }
            }
        }
        insertAll(residents)
        insertResidentLinks(links)
    }
}
