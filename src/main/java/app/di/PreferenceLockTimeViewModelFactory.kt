/*
 * Builds a PreferenceLockTimeViewModel for Koin, handing it the AppPreferences instance resolved
 * from the scope with no qualifier and no injection parameters.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AppPreferences
import app.usecase3.PreferenceLockTimeViewModel

internal object PreferenceLockTimeViewModelFactory : Lambda<PreferenceLockTimeViewModel>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PreferenceLockTimeViewModel> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PreferenceLockTimeViewModel = PreferenceLockTimeViewModel(
        scope.get(AppPreferences::class, null, null) as AppPreferences
    )
}
