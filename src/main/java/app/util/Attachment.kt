/*
 * Wraps an attachment uri with an optional filename as a value that is compared, hashed and
 * printed by both fields.
 */
package app.util

/**
 * Attachment wrapper class, useful for holding attachment
 * uri and filename.
 */
class Attachment(val uri: String, val filename: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attachment) return false

        if (uri != other.uri) return false
        if (filename != other.filename) return false

        return true
    }

    /**
     * A null filename hashes as 0, which keeps this consistent with equals treating two null
     * filenames as equal.
     */
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + (filename?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MaildroidXAttachment(uri=$uri, filename=$filename)"
    }
}
