/*
 * A video entry described by name, description, uri and language text, handed around through Java
 * serialization only, with no parcel form.
 */
package app.model

import java.io.Serializable

class HelpVideo(val name: String,
                val description: String,
                val uri: String,
                val language: String) : Serializable {

    /**
     * Value equality over all four strings, matched field for field by hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpVideo) return false

        if (name != other.name) return false
        if (description != other.description) return false
        if (uri != other.uri) return false
        if (language != other.language) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + language.hashCode()
        return result
    }

    override fun toString(): String {
        return "HelpVideo(name=$name, description=$description, uri=$uri, language=$language)"
    }
}
