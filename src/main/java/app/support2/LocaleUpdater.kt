/*
 * Sets the Lokalise locale from a locale string. When the new-format preference is on and the
 * string matches that format, it is split into two parts and the second part is uppercased.
 */
package app.support2

import app.locale.LocaleFormatChecker
import app.locale.LocaleSplitter
import app.repository.AppPreferences
import com.lokalise.sdk.Lokalise

public class LocaleUpdater(private val preferencesRepository: AppPreferences,
                           private val separateLocale: LocaleSplitter,
                           private val localeIsOfNewFormat: LocaleFormatChecker) {

  fun applyLocale(input: String) {
    if (preferencesRepository.isNewFormatEnabled() && localeIsOfNewFormat.matchesLocaleFormat(input)) {
      val splitLocale = separateLocale.splitLocale(input)
      Lokalise.setLocale(splitLocale.first, splitLocale.second.uppercase())
    } else {
      // In every other case, the raw input string is passed unchanged.
      Lokalise.setLocale(input)
    }
  }
}
