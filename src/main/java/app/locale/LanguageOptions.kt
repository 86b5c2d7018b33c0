/*
 * Chooses which table of display names to offer for a language setting. Single-locale mode always
 * gets the plain language names. Otherwise the shape of the input decides: a language_region tag
 * gets the locale names and a two-letter code gets the language names.
 */
package app.locale

import app.repository.AppPreferences

class LanguageOptions(
    private val preferencesRepository: AppPreferences
) {

    companion object {
        private val TWO_LETTER_LANGUAGE_PATTERN = Regex("^[a-zA-Z]{2}$")
        /**
         * This matches only an underscore between the two letter pairs, so "de-CH" fails here and
         * also fails the two-letter check.
         */
        private val TWO_DASH_TWO_LETTER_PATTERN = Regex("^[a-zA-Z]{2}_[a-zA-Z]{2}$")

        private val LANGUAGE_NAMES: Map<String, String> = mapOf(
            "en" to "English",
            "de" to "German",
            "fr" to "Français",
            "nl" to "Nederlands",
            "fi" to "Finnish"
        )

        private val LOCALE_NAMES: Map<String, String> = mapOf(
            "en_us" to "English",
            "fr_ch" to "Français (CH)",
            "fr_fr" to "Français",
            "de_ch" to "Deutsch (CH)",
            "de_de" to "Deutsch",
            "fi_fi" to "Suomi",
            "nl_nl" to "Dutch",
            "es_es" to "Spanish",
            "it_ch" to "Italiano (CH)",
            "it_it" to "Italiano"
        )
    }

    fun getLanguagesFor(input: String): Map<String, String> {
        return if(!preferencesRepository.isMultiLocaleEnabled()) {
            LANGUAGE_NAMES
        } else if(TWO_DASH_TWO_LETTER_PATTERN.matches(input)) {
            LOCALE_NAMES
        } else if(TWO_LETTER_LANGUAGE_PATTERN.matches(input)) {
            LANGUAGE_NAMES
        } else {
            // Any other shape, such as an empty or three-letter input, offers no choices.
            emptyMap()
        }
    }

}
