/*
 * Stores site configurations through a local DAO and exposes them as SiteConfig domain objects,
 * either as observed LiveData or as direct reads. Mutating methods write through siteConfigDao
 * and, on the paths that reach the end, call syncSitesJson. That method exports the non-managed
 * sites through ConfigUtil and then calls listener.onSitesChanged. Because listener is lateinit,
 * setSiteListener must run before any mutation. The current site is chosen by the acronym saved in
 * AppPreferences.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.dao.SiteConfigDao
import app.repository.SiteConfigListener
import app.mapper.SiteConfigMapper
import app.repository.AppPreferences
import app.repository.SiteConfigRepository
import app.search.ConfigUtil
import app.search.FileLogger
import ch.nornetor.data.model.SiteConfigData
import ch.nornetor.domain.model.SiteConfig
import java.util.Locale

class SiteConfigDataRepository(
    private val context: Context,
    private val preferencesRepository: AppPreferences,
    private val siteConfigDao: SiteConfigDao
) : SiteConfigRepository {

    /**
     * Assigned only by setSiteListener. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: SiteConfigListener

    private val siteConfigMapper = SiteConfigMapper()

    private fun mapSiteConfig(data: SiteConfigData?): SiteConfig? {
        return data?.let { siteConfigMapper.toSiteConfig(it) }
    }

    /**
     * An empty list yields a placeholder SiteConfig built from zeros and empty strings instead of
     * null. Observers of getSiteConfig with no saved acronym therefore always receive an object.
     */
    private fun firstSiteConfigOrDefault(list: List<SiteConfigData>): SiteConfig {
        return list.firstOrNull()
            ?.let { siteConfigMapper.toSiteConfig(it) }
            ?: SiteConfig(0, "", "", "", 0)
    }

    /**
     * Returns the row for the acronym currently saved in preferences, or null when none matches.
     */
    private fun currentSiteData(): SiteConfigData? {
        return siteConfigDao.getSiteConfigByAcronym(
            preferencesRepository.getSiteAcronym()
        )
    }

    private fun sortedSiteConfigs(list: List<SiteConfigData>): List<SiteConfig> {
        return list
            .map { siteConfigMapper.toSiteConfig(it) }
            .sortedBy { it.name }
    }

    /**
     * Matches names case-insensitively as substrings, using the default locale, and then sorts by
     * name. Configs with a null name never match. Example: searching "ber" keeps a site named
     * "Bern-Ost".
     */
    private fun filterSiteConfigsByName(
        sitename: String,
        list: List<SiteConfigData>
    ): List<SiteConfig> {
        return list
            .map { siteConfigMapper.toSiteConfig(it) }
            .filter { siteConfig ->
                siteConfig.name?.lowercase(Locale.getDefault())
                    ?.contains(sitename.lowercase(Locale.getDefault())) == true
            }
            .sortedBy { it.name }
    }

    // Writes the sites that are not managed remotely to sites.json and notifies the listener
    private fun syncSitesJson() {
        FileLogger.instance.logConfig(
            "SiteConfigDataRepository::syncJson - syncing sites.json with local database list"
        )

        // The whole table is read again after each change, so the export reflects what is stored
        // rather than the arguments of the calling method.
        ConfigUtil.exportSites(
            context,
            siteConfigDao.getAllSiteConfigs()
                .filterNot(SiteConfigData::managed)
                .map(siteConfigMapper::toSiteConfig)
        )

        // The export has already run by this point, so a missing listener throws only after the
        // file step.
        listener.onSitesChanged()
    }

    /**
     * Both branches observe the full DAO list and map each emission. A null or empty name returns
     * every config sorted by name; otherwise only matching configs are returned.
     */
    override fun getSiteList(sitename: String?): LiveData<List<SiteConfig>> {
        return when {
            !sitename.isNullOrEmpty() -> Transformations.map(
                siteConfigDao.observeSiteConfigs()
            ) { list ->
                filterSiteConfigsByName(sitename, list)
            }
            else -> Transformations.map(
                siteConfigDao.observeSiteConfigs()
            ) { list ->
                sortedSiteConfigs(list)
            }
        }
    }

    override suspend fun saveSiteConfigs(siteConfigs: List<SiteConfig>) {
        FileLogger.instance.logConfig(
            "SiteConfigDataRepository::replaceConfigs - replacing all configs with scanned QR"
        )

        // Replaces the whole table. Rows are deleted first and the given configs are saved one at
        // a time, so an empty list leaves no sites at all.
        siteConfigDao.deleteAllSiteConfigs()
        siteConfigs.forEach { siteConfig ->
            siteConfigDao.saveSiteConfig(siteConfigMapper.toSiteConfigData(siteConfig))
        }

        syncSitesJson()
    }

    override suspend fun updateSiteConfig(
        previousConfig: SiteConfig,
        siteConfig: SiteConfig
    ) {
        FileLogger.instance.logConfig(
            "SiteConfigDataRepository::editSite - editing " +
                previousConfig.name +
                " -> " +
                siteConfig
        )

        // The row is located by the previous config's id, while all new values come from
        // siteConfig, with a null acronym, name or host stored as an empty string. A null id makes
        // the call do nothing, not even the sync.
        val siteId = previousConfig.id

        if (siteId != null) {
            siteConfigDao.updateSiteConfig(
                siteId = siteId,
                siteAcronym = siteConfig.acronym.orEmpty(),
                siteName = siteConfig.name.orEmpty(),
                siteHost = siteConfig.host.orEmpty(),
                serverPort = siteConfig.port
            )

            syncSitesJson()
        }
    }

    override fun getCachedSiteConfigs(): List<SiteConfig> {
        return siteConfigDao.getAllSiteConfigs()
            .map { siteConfigMapper.toSiteConfig(it) }
    }

    /**
     * A testMode of true returns a fixed in-memory site that is not read from the database, while
     * false and null both use stored data. With no saved acronym, the first stored row or the
     * placeholder is emitted. Otherwise the row for that acronym is emitted, which maps to null
     * when absent.
     */
    override fun getSiteConfig(testMode: Boolean?): LiveData<SiteConfig?> {

        return when (testMode) {
            true -> MutableLiveData(
                SiteConfig(0, "DEVL", "DEVL", "192.168.1.136", 51694)
            )
            else -> {

                // The acronym is read when the LiveData is built, so a later change in preferences
                // does not switch which row is observed.
                when (preferencesRepository.getSiteAcronym().isEmpty()) {
                    true -> Transformations.map(
                        siteConfigDao.observeSiteConfigs()
                    ) { list ->
                        firstSiteConfigOrDefault(list)
                    }
                    else -> Transformations.map(
                        siteConfigDao.observeSiteConfigByName(
                            preferencesRepository.getSiteAcronym()
                        )
                    ) { data ->
                        mapSiteConfig(data)
                    }
                }
            }
        }
    }

    override suspend fun insertSiteConfig(siteConfig: SiteConfig) {
        FileLogger.instance.logConfig(
            "SiteConfigDataRepository::removeSite - removing site " +
                siteConfig.name
        )

        // Deletes the row with siteConfig.id when it is set. The sync below runs even when the id
        // is null and nothing was removed.
        val siteId = siteConfig.id
        if (siteId != null) {
            siteConfigDao.deleteSiteConfig(siteId)
        }

        syncSitesJson()
    }

    /**
     * Writes a new acronym onto the row matched by the acronym currently saved in preferences.
     * Example: "ABCDE" has five characters and returns at once without any write or sync, while
     * "ABCD" passes. When no current row exists, only the sync runs.
     */
    override suspend fun getSiteByAcronym(acronym: String) {
        FileLogger.instance.logConfig(
            "SiteConfigDataRepository::addAcronym"
        )

        // Acronyms are limited to four characters
        if (acronym.isEmpty() ||
            acronym.length > 4
        ) {
            return
        }

        val currentSite = currentSiteData()

        if (currentSite != null) {
            siteConfigDao.setSiteConfigValue(
                siteId = currentSite.id,
                siteAcronym = acronym
            )
        }

        syncSitesJson()
    }

    override fun setSiteListener(listener: SiteConfigListener) {
        this.listener = listener
    }

    override suspend fun deleteSiteConfigs(siteConfigs: List<SiteConfig>) {
        // Clears through resetSiteConfigs, then saves each given config and syncs once at the end.
        siteConfigDao.resetSiteConfigs()

        siteConfigs.forEach { siteConfig ->
            siteConfigDao.saveSiteConfig(
                siteConfigMapper.toSiteConfigData(siteConfig)
            )
        }

        syncSitesJson()
    }

    override suspend fun deleteSiteConfig(siteConfig: SiteConfig) {
        FileLogger.instance.logConfig(
            "SiteConfigDataRepository::addSite - adding site " +
                siteConfig.name +
                " - managed : " +
                siteConfig.managed
        )

        // Saves a single config. If the stored row is marked managed, syncSitesJson leaves it out
        // of the export.
        siteConfigDao.saveSiteConfig(siteConfigMapper.toSiteConfigData(siteConfig))

        syncSitesJson()
    }
}
