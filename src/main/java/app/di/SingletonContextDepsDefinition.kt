/*
 * Supplies a SiteConfigDataRepository wherever a SiteConfigRepository is requested, built from the
 * Koin-provided context, preferences repository and site config DAO.
 */
package app.di

import app.repository.SiteConfigRepository
import app.repository2.SiteConfigDataRepository
import org.koin.core.definition.Definition

val SingletonContextDepsDefinition: Definition<SiteConfigRepository> = {
    SiteConfigDataRepository(
        context = get(),
        preferencesRepository = get(),
        siteConfigDao = get()
    )
}
