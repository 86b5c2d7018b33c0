package di

import app.locale.LocaleFormatChecker
import app.locale.LocaleSplitter
import app.repository.AppPreferences
import app.support2.LocaleUpdater

/**
 * Builds LocaleUpdater from AppPreferences, a LocaleSplitter and a LocaleFormatChecker, each
 * requested from p1 by class.
 */
internal object LocaleUpdaterDefinition :
    Function2<vo.a_2, so.a_2, LocaleUpdater> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): LocaleUpdater {
        return LocaleUpdater(
            preferences = p1.e(AppPreferences::class, null, null),
            splitter = p1.e(LocaleSplitter::class, null, null),
            checker = p1.e(LocaleFormatChecker::class, null, null)
        )
    }
}
