/*
 * Constructs the ApiClient type that SingleDefinition1, 2, 5 and 6 request from the scope. It
 * takes AppPreferences, an SMLHostnameVerifier and a PreferenceLockTimeViewModel, each resolved by
 * class without a qualifier.
 */
package app.di

import app.network.ApiClient
import app.network.SMLHostnameVerifier
import app.repository.AppPreferences
import app.usecase3.PreferenceLockTimeViewModel
import org.koin.core.scope.Scope

internal val SingleDefinition8: Function2<Scope, org.koin.core.parameter.ParametersHolder, ApiClient> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    ApiClient(scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<SMLHostnameVerifier>(SMLHostnameVerifier::class, null, null),
            scope.get<PreferenceLockTimeViewModel>(PreferenceLockTimeViewModel::class, null, null))
}
