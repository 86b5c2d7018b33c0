/*
 * Creates a PreferenceReader around the AppPreferences resolved from the scope with no qualifier,
 * so the default AppPreferences definition is used.
 */
package app.di

import app.preferences.PreferenceReader
import app.repository.AppPreferences
import org.koin.core.scope.Scope

internal val FactoryDefinition102: Function2<Scope, org.koin.core.parameter.ParametersHolder, PreferenceReader> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    PreferenceReader(scope.get<AppPreferences>(AppPreferences::class, null, null))
}
