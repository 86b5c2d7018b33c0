/*
 * Builds a SyncEnabledCheck from AppPreferences; ViewModelDefinition4 requests this type from the
 * scope for its SupportMenuViewModel.
 */
package app.di

import app.repository.AppPreferences
import app.usecase2.SyncEnabledCheck
import org.koin.core.scope.Scope

internal val FactoryDefinition172: Function2<Scope, org.koin.core.parameter.ParametersHolder, SyncEnabledCheck> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    SyncEnabledCheck(scope.get<AppPreferences>(AppPreferences::class, null, null))
}
