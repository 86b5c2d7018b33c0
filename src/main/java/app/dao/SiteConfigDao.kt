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

  /**
   * Changes only the acronym; if no row has this id, nothing changes.
   */
  @Query("UPDATE SiteConfigData SET acronym = :siteAcronym WHERE id= :siteId")
  abstract fun setSiteConfigValue(siteId: Int, siteAcronym: String)

  @Query("Select * From SiteConfigData WHERE name = :name")
  abstract fun observeSiteConfigByName(name: String): LiveData<SiteConfigData>

  @Query("Select * From SiteConfigData WHERE acronym = :acronym")
  abstract fun getSiteConfigByAcronym(acronym: String): SiteConfigData?

  @Query("Select * From SiteConfigData")
  abstract fun observeSiteConfigs(): LiveData<List<SiteConfigData>>

  @Query("Select * From SiteConfigData")
  abstract fun getAllSiteConfigs(): List<SiteConfigData>

  @Query("DELETE FROM SiteConfigData")
  abstract fun deleteAllSiteConfigs()

  @Query("DELETE FROM SiteConfigData where id = :id")
  abstract fun deleteSiteConfig(id: Int)

  /**
   * Rows with isReadOnly set survive; Room stores the Boolean as 0 or 1.
   */
  @Query("DELETE FROM SiteConfigData WHERE isReadOnly = 0")
  abstract fun resetSiteConfigs()

  /**
   * managed defaults to false, so a call that omits it clears the managed flag.
   */
  @Query("UPDATE SiteConfigData SET acronym = :siteAcronym, name = :siteName, host = :siteHost, port = :serverPort, managed = :managed WHERE id = :siteId")
  abstract fun updateSiteConfig(siteId: Int, siteAcronym: String, siteName: String, siteHost: String, serverPort: Int, managed: Boolean = false)
}
