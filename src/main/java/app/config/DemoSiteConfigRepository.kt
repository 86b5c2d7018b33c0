/*
 * Serves one fixed SiteConfig from companion constants in place of stored site data. Read methods
 * return the same defaultSiteConfig instance, wrapped in a new list or a new MutableLiveData on
 * each call. Writes, deletes, lookups and listener registration do nothing.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import app.repository.SiteConfigListener
import licence.LicenceState
import app.model.FreezeStatus
import app.model.LicenceStatus
import app.model.SiteInfo
import app.repository.SiteConfigRepository
import ch.nornetor.domain.model.SiteConfig

class DemoSiteConfigRepository : SiteConfigRepository {

    companion object {
        /**
         * One shared instance behind every read method, so all callers receive the same object.
         */
        private val defaultSiteConfig = SiteConfig(
            id = 0,
            name = "LAB",
            acronym = "LABO",
            host = "demo-site.example",
            port = 51694
        )

        private val defaultState = LicenceState(
            status = FreezeStatus.Licenced,
            type = LicenceStatus.Demo
        )

        private val defaultSettings = SiteInfo(
            siteName = "LABO",
            siteFullName = "Laboratoire mdr",
            language = "en",
            version = "2.8.27",
            picture = "",
            licenceType = LicenceStatus.Demo,
            licenceStatus = FreezeStatus.Licenced
        )
    }

    override suspend fun saveSiteConfigs(siteConfigs: List<SiteConfig>) {

    }

    override suspend fun updateSiteConfig(previousConfig: SiteConfig, siteConfig: SiteConfig) {

    }

    override fun getCachedSiteConfigs(): List<SiteConfig> {
        return listOf(defaultSiteConfig)
    }

    override suspend fun insertSiteConfig(siteConfig: SiteConfig){

    }

    /**
     * Returns Unit and does no lookup.
     */
    override suspend fun getSiteByAcronym(acronym: String) {

    }

    override fun setSiteListener(listener: SiteConfigListener) {

    }

    override suspend fun deleteSiteConfigs(siteConfigs: List<SiteConfig>) {}

    override suspend fun deleteSiteConfig(siteConfig: SiteConfig) {}

    /**
     * testMode is ignored; each call creates a new MutableLiveData already holding the default, so
     * observers get a value at once and one caller's writes do not reach another's.
     */
    override fun getSiteConfig(testMode: Boolean?): MutableLiveData<SiteConfig?> {
        return MutableLiveData(defaultSiteConfig)
    }

    /**
     * sitename is ignored; the result always has one element.
     */
    override fun getSiteList(sitename: String?): MutableLiveData<List<SiteConfig>> {
        return MutableLiveData(listOf(defaultSiteConfig))
    }

}
