/*
 * Creates ContactNumberLookup, imported as PrefLookupE, from the AppPreferences resolved in the
 * Koin scope.
 */
package app.di

import app.repository.AppPreferences
import app.prefs.ContactNumberLookup as PrefLookupE

val PrefLookupEFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> PrefLookupE =
        { PrefLookupE(get(AppPreferences::class, null, null)) }
