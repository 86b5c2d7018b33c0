/*
 * Provides PersonRepository as an ActivityRepository that depends only on ApiClient and
 * AppPreferences, both looked up in the scope by class with no qualifier.
 */
package app.di

import app.network.ApiClient
import app.repository.AppPreferences
import app.repository.PersonRepository
import app.repository2.ActivityRepository
import org.koin.core.scope.Scope

internal val SingleDefinition6: Function2<Scope, org.koin.core.parameter.ParametersHolder, PersonRepository> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    ActivityRepository(scope.get<ApiClient>(ApiClient::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null))
}
