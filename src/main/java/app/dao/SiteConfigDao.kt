/*
 * Room access to site configuration rows: a single upsert; lookups by name or acronym; LiveData or
 * blocking lists of all rows; and deletes of all rows, of one row by id, or of only the rows not
 * marked read-only.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.nornetor.data.model.SiteConfigData

@Dao
abstract class SiteConfigDao : BaseDao<SiteConfigData>() {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun saveSiteConfig(config: SiteConfigData) {
    insert(config)
  }

  @Query("UPDATE siteconfig SET value = :value WHERE id= :id")
  abstract fun setSiteConfigValue(siteId: Int, siteAcronym: String)

  /**
   * Returns LiveData of one row; if several rows share the name, Room uses the first row the query
   * returns.
   */
  @Query("Select * From siteconfig WHERE name = :name")
  abstract fun observeSiteConfigByName(name: String): LiveData<SiteConfigData>

  @Query("Select * From siteconfig WHERE acronym = :acronym")
  abstract fun getSiteConfigByAcronym(acronym: String): SiteConfigData?

  @Query("Select * From siteconfig")
  abstract fun observeSiteConfigs(): LiveData<List<SiteConfigData>>

  @Query("Select * From siteconfig")
  abstract fun getAllSiteConfigs(): List<SiteConfigData>

  @Query("DELETE FROM siteconfig")
  abstract fun deleteAllSiteConfigs()

  @Query("DELETE FROM siteconfig where id = :id")
  abstract fun deleteSiteConfig(id: Int)

  /**
   * Rows with isReadOnly set survive, so a reset keeps the rows flagged read-only and drops the
   * rest.
   */
  @Query("DELETE FROM siteconfig WHERE isReadOnly = 0")
  abstract fun resetSiteConfigs()

  @Query("UPDATE siteconfig SET name = :name, value = :value, acronym = :acronym, type = :type, isReadOnly=:isReadOnly WHERE id = :id")
  abstract fun updateSiteConfig(siteId: Int, siteAcronym: String, siteName: String, siteHost: String, serverPort: Int, managed: Boolean = false)
}
