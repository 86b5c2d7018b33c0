/*
 * Builds a PreferencesLookupUseCase for Koin from the AppPreferences resolved in the scope.
 * PreferencesUseCaseFactory wires its use case from the same source.
 */
package app.di

import kotlin.jvm.internal.Lambda
import prefs.PreferencesLookupUseCase
import app.repository.AppPreferences

internal object PreferencesLookupUseCaseFactory : Lambda<PreferencesLookupUseCase>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PreferencesLookupUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PreferencesLookupUseCase = PreferencesLookupUseCase(
        scope.get(AppPreferences::class, null, null) as AppPreferences
    )
}
