/*
 * Reads the stored language setting and reduces a language-region value to its lower-case language
 * part. Other values are returned exactly as stored.
 */
package app.locale

import app.repository.AppPreferences

class LanguagePreferenceReader(
    private val isOfNewFormat: LocaleFormatChecker,
    private val separateLocale: LocaleSplitter,
    private val preferencesRepository: AppPreferences
) {

    fun getPreferredLanguage() : String {
        val preferredLanguage = preferencesRepository.language

        return if (isOfNewFormat.matchesLocaleFormat(preferredLanguage)) {
            // For example, "de_CH" or "de-CH" splits into ("de", "CH"), and this returns "de".
            separateLocale.splitLocale(preferredLanguage).first.lowercase()
        } else {
            preferredLanguage
        }
    }

    /**
     * The language part of the site's web pages' paths (release notes, privacy policy).
     */
    fun getWebPath(): String = getPreferredLanguage()
}
