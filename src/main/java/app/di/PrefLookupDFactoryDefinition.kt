/*
 * Creates GetLocalSiteNameUseCase, imported as PrefLookupD, from the AppPreferences resolved in
 * the Koin scope.
 */
package app.di

import app.repository.AppPreferences
import app.prefs.GetLocalSiteNameUseCase as PrefLookupD

val PrefLookupDFactoryDefinition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> PrefLookupD =
        { PrefLookupD(get(AppPreferences::class, null, null)) }
