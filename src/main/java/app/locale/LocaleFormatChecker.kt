/*
 * Tells whether a string is two letter runs joined by one dash or underscore.
 */
package app.locale

class LocaleFormatChecker {
    fun matchesLocaleFormat(input: String) = "([a-zA-Z]+)[-_]([a-zA-Z]+)".toRegex().matches(input)
}
