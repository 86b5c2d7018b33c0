package app.di

import kotlin.jvm.internal.Lambda
import prefs.PreferencesLookupUseCase
import app.repository.AppPreferences

private object PreferencesLookupUseCaseFactory : Lambda<PreferencesLookupUseCase>(2),
    Function2<vo.a_2, so.a_2, PreferencesLookupUseCase> {
    /**
     * Like PreferencesUseCase, this depends only on AppPreferences, and nothing from parameters is
     * used.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): PreferencesLookupUseCase = PreferencesLookupUseCase(
        scope.e(AppPreferences::class, null, null) as AppPreferences
    )
}
