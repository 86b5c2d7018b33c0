/*
 * Copies site configuration fields one to one between the data model and the domain model, in both
 * directions, with no shared state.
 */
package app.mapper

import ch.nornetor.data.model.SiteConfigData
import ch.nornetor.domain.model.SiteConfig

class SiteConfigMapper {
    fun toSiteConfig(siteConfigData: SiteConfigData)
        = SiteConfig(
            id = siteConfigData.id,
            acronym = siteConfigData.acronym,
            name = siteConfigData.name,
            host = siteConfigData.host,
            port = siteConfigData.port,
            managed = siteConfigData.managed
        )
    /**
     * A null id becomes 0 and a null acronym becomes an empty string; the other fields pass
     * through unchanged.
     */
    fun toSiteConfigData(siteConfig: SiteConfig)
        = SiteConfigData(
            id = siteConfig.id ?: 0,
            acronym = siteConfig.acronym ?: "",
            name = siteConfig.name,
            host = siteConfig.host,
            port = siteConfig.port,
            managed = siteConfig.managed
        )
}
