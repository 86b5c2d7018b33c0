/*
 * Creates a LocaleUpdater from three scope lookups: AppPreferences, LocaleSplitter and
 * LocaleFormatChecker.
 */
package di

import app.locale.LocaleFormatChecker
import app.locale.LocaleSplitter
import app.repository.AppPreferences
import app.support2.LocaleUpdater

internal object LocaleUpdaterDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LocaleUpdater> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): LocaleUpdater {
        // separateLocale receives the LocaleSplitter binding and localeIsOfNewFormat receives the
        // LocaleFormatChecker binding; a missing binding for any of the three makes Koin's get
        // throw.
        return LocaleUpdater(
            preferencesRepository = p1.get(AppPreferences::class, null, null),
            separateLocale = p1.get(LocaleSplitter::class, null, null),
            localeIsOfNewFormat = p1.get(LocaleFormatChecker::class, null, null)
        )
    }
}
