/*
 * Splits a tag such as "fr_CH" or "fr-CH" into its language and region parts.
 */
package app.locale

class LocaleSplitter {

    fun splitLocale(languageLocale: String) : Pair<String, String> =
        "([a-zA-Z]+)[_-]([a-zA-Z]+)".toRegex().find(languageLocale)?.groupValues?.let {
            it[1] to it[2]
        } ?:if (languageLocale.contains("fr")) {
            "fr" to "ch"
        } else {
            languageLocale to languageLocale
        }
}
