/*
 * Builds a PrefLookupG from the preferences repository that Koin resolves by parameter type.
 */
package app.di

import app.prefs.FallbackNumberLookup as PrefLookupG
import org.koin.core.definition.Definition

val FactoryOneDepAdapterDefinition: Definition<PrefLookupG> = {
    PrefLookupG(
        preferencesRepository = get()
    )
}
