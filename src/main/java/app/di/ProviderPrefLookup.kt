/*
 * Koin definition that builds a PrefLookup wrapping the AppPreferences instance resolved from the
 * scope.
 */
package app.di

import app.prefs.PrefLookup
import app.repository.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderPrefLookup : Function2<Scope, ParametersHolder, PrefLookup> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PrefLookup(scope.get<AppPreferences>())
}
