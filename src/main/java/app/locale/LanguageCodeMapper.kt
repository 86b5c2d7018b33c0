/*
 * Turns a language or locale tag into an upper-case language code by swapping dashes for
 * underscores, lower-casing and looking the result up in a fixed table.
 */
package app.locale

class LanguageCodeMapper {

    fun toCountryCode(value: String?) : String? {
        return if (value != null) {
            // For example, "de-CH" becomes "de_ch" and gives "DE". A tag that is not in the table
            // gives null, while a null input gives "EN".
            countryCodes[value.replace('-', '_').lowercase()]
        } else {
            "EN"
        }
    }

    companion object {
        private val countryCodes: Map<String, String> = mapOf(
            "en_us" to "EN",
            "fr_ch" to "FR",
            "fr_fr" to "FR",
            "de_ch" to "DE",
            "de_de" to "DE",
            "fi_fi" to "FI",
            "nl_nl" to "NL",
            "es_es" to "ES",
            "it_ch" to "IT",
            "it_it" to "IT",
            "en" to "EN",
            "de" to "DE",
            "fr" to "FR",
            "nl" to "NL",
            "fi" to "FI"
        )
    }
}
