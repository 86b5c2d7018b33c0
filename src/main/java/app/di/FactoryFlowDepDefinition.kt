/*
 * Builds a PrefLookupF, passing it the preferences repository that Koin resolves by type.
 */
package app.di

import app.prefs.GetServerVersionUseCase as PrefLookupF
import org.koin.core.definition.Definition

val FactoryFlowDepDefinition: Definition<PrefLookupF> = {
    PrefLookupF(
        preferencesRepository = get()
    )
}
