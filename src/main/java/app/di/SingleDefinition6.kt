package app.di

import app.network.ApiClient
import app.repository.AppPreferences
import app.repository.PersonRepository
import app.repository2.ActivityRepository
import org.koin.core.scope.Scope

/**
 * Exposed as PersonRepository but built as ActivityRepository from ApiClient and AppPreferences.
 */
internal val SingleDefinition6: Function2<Scope, so.a_2, PersonRepository> = {
    scope: Scope, it: so.a_2 ->
    ActivityRepository(scope.get<ApiClient>(ApiClient::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null))
}
