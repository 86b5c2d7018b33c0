package app.di

import app.preferences.PreferenceReader
import app.repository.AppPreferences
import org.koin.core.scope.Scope

/**
 * Wraps AppPreferences; PreferenceWriter in FactoryDefinition182 resolves the same dependency
 * type.
 */
internal val FactoryDefinition102: Function2<Scope, so.a_2, PreferenceReader> = {
    scope: Scope, it: so.a_2 ->
    PreferenceReader(scope.get<AppPreferences>(AppPreferences::class, null, null))
}
