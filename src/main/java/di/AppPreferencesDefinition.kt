/*
 * Binds AppPreferences to a PreferencesDataRepository built with the Android Context taken from
 * the scope, so the scope must already hold a Context binding.
 */
package di

import android.content.Context
import app.repository.AppPreferences
import app.repository2.PreferencesDataRepository

internal object AppPreferencesDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppPreferences> {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): AppPreferences {
        return PreferencesDataRepository(context = p1.get(Context::class, null, null))
    }
}
