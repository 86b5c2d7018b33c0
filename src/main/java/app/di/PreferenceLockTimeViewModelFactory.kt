package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AppPreferences
import app.usecase3.PreferenceLockTimeViewModel

private object PreferenceLockTimeViewModelFactory : Lambda<PreferenceLockTimeViewModel>(2),
    Function2<vo.a_2, so.a_2, PreferenceLockTimeViewModel> {
    /**
     * The view model gets only AppPreferences; nothing from parameters reaches its constructor.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): PreferenceLockTimeViewModel = PreferenceLockTimeViewModel(
        scope.e(AppPreferences::class, null, null) as AppPreferences
    )
}
