package app.util

/**
 * Mime message type.
 */
enum class MimeType(private val mimeType: String) {
    /**
     * HTML message/MIMEType.
     */
    HTML("text/html"),

    /**
     * Plain message/MIMEType.
     */
    PLAIN("text/plain");
}
