/*
 * Builds an AlarmPictureResolver from the unqualified AppPreferences in the given scope; Koin's
 * get throws if no such definition exists.
 */
package app.di

import alarm.picture.AlarmPictureResolver
import app.repository.AppPreferences
import org.koin.core.scope.Scope

internal val FactoryDefinition1: Function2<Scope, org.koin.core.parameter.ParametersHolder, AlarmPictureResolver> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    AlarmPictureResolver(scope.get<AppPreferences>(AppPreferences::class, null, null))
}
