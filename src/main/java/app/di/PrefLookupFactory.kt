/*
 * Creates a PrefLookup around the AppPreferences resolved by type from the Koin scope without a
 * qualifier; the parameters argument is not used.
 */
package app.di

import app.prefs.PrefLookup
import app.repository.AppPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrefLookupFactory : Lambda<PrefLookup>(2), Function2<Scope, ParametersHolder, PrefLookup> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrefLookup =
        PrefLookup(scope.get<AppPreferences>(AppPreferences::class, null, null))
}
