/*
 * Describes a selectable language that pairs a site language with a phone language.
 */
package app.model

import java.io.Serializable

data class LanguageOption(
    val id: Int,
    val displayName: String,
    val siteLanguage: String,
    val phoneLanguage: String
): Serializable {
    /**
     * The output starts with Enum rather than the class name.
     */
    override fun toString(): String {
        return "Enum(id=$id, displayName=$displayName, siteLanguage=$siteLanguage, phoneLanguage=$phoneLanguage)"
    }
}
