package app.di

import kotlin.jvm.internal.Lambda
import prefs.PreferencesUseCase
import app.repository.AppPreferences

private object PreferencesUseCaseFactory : Lambda<PreferencesUseCase>(2),
    Function2<vo.a_2, so.a_2, PreferencesUseCase> {
    /**
     * Wraps AppPreferences; parameters is ignored, so every call is built identically.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): PreferencesUseCase = PreferencesUseCase(
        scope.e(AppPreferences::class, null, null) as AppPreferences
    )
}
