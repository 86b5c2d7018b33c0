package app.di

import alarm.picture.AlarmPictureResolver
import app.repository.AppPreferences
import org.koin.core.scope.Scope

/**
 * Unqualified lookup; fails if no default AppPreferences definition is registered in the scope.
 */
internal val FactoryDefinition1: Function2<Scope, so.a_2, AlarmPictureResolver> = {
    scope: Scope, it: so.a_2 ->
    AlarmPictureResolver(scope.get<AppPreferences>(AppPreferences::class, null, null))
}
