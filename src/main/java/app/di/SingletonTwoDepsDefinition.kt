/*
 * Supplies a SmartSiteDataRepository as the SmartSiteRepository, built from the Koin-resolved
 * network instance and smart site mapper.
 */
package app.di

import app.repository.SmartSiteRepository
import app.repository2.SmartSiteDataRepository
import org.koin.core.definition.Definition

val SingletonTwoDepsDefinition: Definition<SmartSiteRepository> = {
    SmartSiteDataRepository(
        networkInstance = get(),
        smartSiteMapper = get()
    )
}
