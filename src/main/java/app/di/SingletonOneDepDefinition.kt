/*
 * Builds an SMLHostnameVerifier that receives the site config repository resolved from Koin.
 */
package app.di

import app.network.SMLHostnameVerifier
import org.koin.core.definition.Definition

val SingletonOneDepDefinition: Definition<SMLHostnameVerifier> = {
    SMLHostnameVerifier(
        siteConfigRepository = get()
    )
}
