/*
 * Creates a PreferenceWriter from AppPreferences, the same dependency that the PreferenceReader in
 * FactoryDefinition102 receives from the scope.
 */
package app.di

import app.repository.AppPreferences
import app.usecase3.PreferenceWriter
import org.koin.core.scope.Scope

internal val FactoryDefinition182: Function2<Scope, org.koin.core.parameter.ParametersHolder, PreferenceWriter> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    PreferenceWriter(scope.get<AppPreferences>(AppPreferences::class, null, null))
}
