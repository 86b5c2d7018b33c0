/*
 * Creates a SupportMenuViewModel from SyncEnabledCheck, the type FactoryDefinition172 produces
 * over AppPreferences, and a PhoneStatusUpdater, both resolved from the scope by class.
 */
package app.di

import app.icons.SupportMenuViewModel
import app.phonestatus.PhoneStatusUpdater
import app.usecase2.SyncEnabledCheck
import org.koin.core.scope.Scope

internal val ViewModelDefinition4: Function2<Scope, org.koin.core.parameter.ParametersHolder, SupportMenuViewModel> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    SupportMenuViewModel(scope.get<SyncEnabledCheck>(SyncEnabledCheck::class, null, null),
            scope.get<PhoneStatusUpdater>(PhoneStatusUpdater::class, null, null))
}
