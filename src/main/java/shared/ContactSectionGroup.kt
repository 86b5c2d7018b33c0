package shared

import app.locale.LanguagePreferenceReader

/**
 * The stopwatch's speech settings: minutes are spoken as words where the app's language is French.
 */
class ContactSectionGroup(private val languageReader: LanguagePreferenceReader) {
    fun spellsOutNumbers(): Boolean = languageReader.getPreferredLanguage() == "fr"
}
