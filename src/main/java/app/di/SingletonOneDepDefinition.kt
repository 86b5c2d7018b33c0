package app.di

import app.network.SmlHostnameVerifier
import org.koin.core.definition.Definition

/**
 * Needs a siteConfig binding that can be resolved by type from the current scope.
 */
val SingletonOneDepDefinition: Definition<SmlHostnameVerifier> = {
    SmlHostnameVerifier(
        siteConfig = get()
    )
}
