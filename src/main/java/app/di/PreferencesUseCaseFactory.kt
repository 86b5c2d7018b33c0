/*
 * Builds a PreferencesUseCase for Koin, passing the AppPreferences resolved from the scope as its
 * only constructor argument.
 */
package app.di

import kotlin.jvm.internal.Lambda
import prefs.PreferencesUseCase
import app.repository.AppPreferences

internal object PreferencesUseCaseFactory : Lambda<PreferencesUseCase>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PreferencesUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PreferencesUseCase = PreferencesUseCase(
        scope.get(AppPreferences::class, null, null) as AppPreferences
    )
}
