package app.repository

import androidx.lifecycle.LiveData
import ch.nornetor.domain.model.SiteConfig

/**
 * Mixes suspending writes with synchronous cached reads and LiveData streams; updates take both
 * the previous and the new config.
 */
interface SiteConfigRepository {

    /**
     * Returns nothing, so any loaded site must be read through other members.
     */
    suspend fun getSiteByAcronym(acronym: String)

    /**
     * Saves the list of configurations
     */
    suspend fun saveSiteConfigs(siteConfigs: List<SiteConfig>)

    /**
     * Returns the list of configurations
     */
    fun getCachedSiteConfigs(): List<SiteConfig>

    /**
     * Deletes the given site configurations.
     */
    suspend fun deleteSiteConfigs(siteConfigs: List<SiteConfig>)

    /**
     * Deletes a site configuration.
     */
    suspend fun deleteSiteConfig(siteConfig: SiteConfig)

    /**
     * Inserts a site configuration.
     */
    suspend fun insertSiteConfig(siteConfig: SiteConfig)

    /**
     * Updates a site configuration.
     */
    suspend fun updateSiteConfig(previousConfig: SiteConfig, siteConfig: SiteConfig)

    /**
     * Returns the list of configurations
     */
    fun getSiteList(sitename: String? = ""): LiveData<List<SiteConfig>>

    /**
     * Returns the currently selected configuration
     */
    fun getSiteConfig(testMode: Boolean?): LiveData<SiteConfig?>

    /**
     * Set up a site config change listener.
     */
    fun setSiteListener(listener: SiteConfigListener)
}
